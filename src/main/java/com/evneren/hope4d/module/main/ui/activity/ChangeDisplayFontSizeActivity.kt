/*
 * Lets the user scale text and image sizes with two Material sliders and minus and plus buttons,
 * while FontSizeViewModel holds the values. onCreate looks up eleven views, builds the binding,
 * and seeds the view model with the text size and both image sizes as the layout gives them. It
 * then routes each button click and slider move into the view model and renders its outputs back
 * onto the sliders, label, buttons and images. The seeds are read before any observer can resize
 * the views, and pendingDialogEvents fires only after every subscription exists. closeEvents ends
 * the screen through finish().
 */
package com.evneren.hope4d.module.main.ui.activity

import android.os.Bundle
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import com.evneren.hope4d.R
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import unnamed.ActionConsumer
import unnamed.BaseActivity
import unnamed.CallbackDispatcher
import unnamed.ChangeDisplayFontSizeBinding
import unnamed.FontSizeViewModel
import unnamed.ObservableUtils
import unnamed.SliderChangeSource
import unnamed.ThrowHelper
import unnamed.ViewLookup

class ChangeDisplayFontSizeActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override val toolbarTitle: String get() = getString(R.string.change_display_and_font_size)
    /**
     * Set once in onCreate after all eleven views are found; reading it before then throws.
     */
    lateinit var binding: ChangeDisplayFontSizeBinding
    /**
     * Resolved from Koin on first access and kept in this activity's ViewModelStore, so it
     * outlives a configuration change. NONE mode has no locking and assumes main-thread use.
     */
    val viewModel: FontSizeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            FontSizeViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the root gets no layout params. Child views still keep
        // theirs from XML, and the size seeds below depend on that.
        val view = layoutInflater.inflate(R.layout.activity_change_display_font_size, null, false)
        // Always names the view currently being looked up, and each success moves it to the next
        // ID. The error below therefore reports the first missing view, for example
        // R.id.fontSlider when both decrease buttons and displaySlider were found.
        var missingViewId = R.id.decreaseDisplayImageView
        val decreaseDisplayImageView = ViewLookup.findChildViewById(view, R.id.decreaseDisplayImageView) as ImageView?
        if (decreaseDisplayImageView != null) {
            missingViewId = R.id.decreaseFontImageView
            val decreaseFontImageView = ViewLookup.findChildViewById(view, R.id.decreaseFontImageView) as ImageView?
            if (decreaseFontImageView != null) {
                missingViewId = R.id.displaySlider
                val displaySlider = ViewLookup.findChildViewById(view, R.id.displaySlider) as Slider?
                if (displaySlider != null) {
                    missingViewId = R.id.fontSlider
                    val fontSlider = ViewLookup.findChildViewById(view, R.id.fontSlider) as Slider?
                    if (fontSlider != null) {
                        missingViewId = R.id.iconImageView
                        val iconImageView = ViewLookup.findChildViewById(view, R.id.iconImageView) as ImageView?
                        if (iconImageView != null) {
                            missingViewId = R.id.imageView
                            val imageView = ViewLookup.findChildViewById(view, R.id.imageView) as SimpleDraweeView?
                            if (imageView != null) {
                                missingViewId = R.id.increaseDisplayImageView
                                val increaseDisplayImageView =
                                    ViewLookup.findChildViewById(view, R.id.increaseDisplayImageView) as ImageView?
                                if (increaseDisplayImageView != null) {
                                    missingViewId = R.id.increaseFontImageView
                                    val increaseFontImageView =
                                        ViewLookup.findChildViewById(view, R.id.increaseFontImageView) as ImageView?
                                    if (increaseFontImageView != null) {
                                        missingViewId = R.id.labelTextView
                                        val labelTextView =
                                            ViewLookup.findChildViewById(view, R.id.labelTextView) as MaterialTextView?
                                        if (labelTextView != null) {
                                            missingViewId = R.id.saveButton
                                            val saveButton =
                                                ViewLookup.findChildViewById(view, R.id.saveButton) as MaterialButton?
                                            if (saveButton != null) {
                                                missingViewId = R.id.valueTextView
                                                val valueTextView =
                                                    ViewLookup.findChildViewById(view, R.id.valueTextView) as MaterialTextView?
                                                if (valueTextView != null) {
                                                    // The root is cast to LinearLayout, so a layout
                                                    // whose root is another type throws
                                                    // ClassCastException here.
                                                    val newBinding = ChangeDisplayFontSizeBinding(
                                                        view as LinearLayout,
                                                        decreaseDisplayImageView,
                                                        decreaseFontImageView,
                                                        displaySlider,
                                                        fontSlider,
                                                        iconImageView,
                                                        imageView,
                                                        increaseDisplayImageView,
                                                        increaseFontImageView,
                                                        labelTextView,
                                                        saveButton,
                                                        valueTextView
                                                    )
                                                    bindLayout(newBinding)
                                                    // The field is assigned only after bindLayout
                                                    // returns, so reading binding during bindLayout
                                                    // would throw UninitializedPropertyAccessException.
                                                    binding = newBinding
                                                    // This is also the first access to viewModel, so the
                                                    // lazy block creates it here.
                                                    observeViewModel(viewModel)

                                                    // The view model gets the activity's disposeBag
                                                    // before any of the subscriptions below are made.
                                                    viewModel.session.emit(disposeBag)
                                                    // TextView.getTextSize returns pixels, and both
                                                    // halves of the pair are that same value. A 14sp
                                                    // label on a density-3 screen at font scale 1 gives
                                                    // (42f, 42f).
                                                    viewModel.fontSizeState.emit(
                                                        Pair(binding.valueTextView.textSize, binding.valueTextView.textSize)
                                                    )
                                                    // Width and height come from the XML layout params.
                                                    // Fixed sizes arrive as pixels, while MATCH_PARENT
                                                    // and WRAP_CONTENT arrive as -1f and -2f. They are
                                                    // read before any observer below changes them.
                                                    viewModel.iconSizeState.emit(
                                                        Pair(
                                                            binding.iconImageView.layoutParams.width.toFloat(),
                                                            binding.iconImageView.layoutParams.height.toFloat()
                                                        )
                                                    )
                                                    // Read the same way as the icon sizes, here for the
                                                    // SimpleDraweeView.
                                                    viewModel.imageSizeState.emit(
                                                        Pair(
                                                            binding.imageView.layoutParams.width.toFloat(),
                                                            binding.imageView.layoutParams.height.toFloat()
                                                        )
                                                    )

                                                    // Inside with(viewModel), unqualified calls such as
                                                    // subscribe, observe and the click handlers resolve
                                                    // against the view model's members before the
                                                    // activity's. A same-named member added to the view
                                                    // model would take over the call.
                                                    with(viewModel) {

                                                        subscribe(pendingDialogEvents) {
                                                            inputFontSizeDialog()
                                                        }

                                                        // Every clickable view on this screen goes through
                                                        // ObservableUtils.debounceClick with the same 500L
                                                        // argument before its view model handler runs.
                                                        subscribe(ObservableUtils.debounceClick(binding.decreaseDisplayImageView, 500L)) {
                                                            clickDecreaseDisplay()
                                                        }

                                                        subscribe(ObservableUtils.debounceClick(binding.increaseDisplayImageView, 500L)) {
                                                            clickIncreaseDisplay()
                                                        }

                                                        // Emits each value the display slider moves to
                                                        subscribe(SliderChangeSource<Float> { emitter ->
                                                            displaySlider.addOnChangeListener { _, value, _ ->
                                                                emitter.onNext(value)
                                                            }
                                                        }) {
                                                            // The listener ignores the fromUser flag. Values set
                                                            // in code, such as by the displaySliderState
                                                            // observer below, reach displaySliderChange as well
                                                            // as user drags.
                                                            displaySliderChange(it)
                                                        }

                                                        subscribe(ObservableUtils.debounceClick(binding.decreaseFontImageView, 500L)) {
                                                            clickDecreaseFont()
                                                        }

                                                        subscribe(ObservableUtils.debounceClick(binding.increaseFontImageView, 500L)) {
                                                            clickIncreaseFont()
                                                        }

                                                        // Emits each value the font slider moves to
                                                        subscribe(SliderChangeSource<Float> { emitter ->
                                                            fontSlider.addOnChangeListener { _, value, _ ->
                                                                emitter.onNext(value)
                                                            }
                                                        }) {
                                                            // As with the display slider, values pushed by the
                                                            // fontSliderState observer come back through
                                                            // fontSliderChange.
                                                            fontSliderChange(it)
                                                        }

                                                        subscribe(ObservableUtils.debounceClick(binding.saveButton, 500L)) {
                                                            clickSave()
                                                        }

                                                        observe(displayText) {
                                                            binding.valueTextView.text = it
                                                        }

                                                        observe(fontTickEnabled) {
                                                            // fontTickEnabled is an Int: 0 disables the
                                                            // decrease-font button and any other value enables
                                                            // it. Only the two decrease buttons are switched in
                                                            // this screen; the increase buttons are never
                                                            // toggled.
                                                            binding.decreaseFontImageView.isEnabled = it != 0
                                                        }

                                                        observe(displayTickEnabled) {
                                                            // The same Int rule applies to the decrease-display
                                                            // button.
                                                            binding.decreaseDisplayImageView.isEnabled = it != 0
                                                        }

                                                        observe(fontSliderState) {
                                                            // Material Slider rejects a value outside
                                                            // valueFrom..valueTo or off its stepSize. The view
                                                            // model must emit values inside this slider's range
                                                            // and on its step.
                                                            binding.fontSlider.value = it
                                                        }

                                                        observe(displaySliderState) {
                                                            binding.displaySlider.value = it
                                                        }

                                                        // One float drives the text size and both square
                                                        // dimensions of both images. The text size is set in
                                                        // pixels, the unit the getter read at startup returns.
                                                        observe(imageState) {
                                                            // A value of 42.7f sets the text to 42.7px and both
                                                            // images to 42 by 42, since toInt truncates.
                                                            binding.valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
                                                            // Changing layoutParams fields does not request a
                                                            // layout by itself; the new sizes apply on the next
                                                            // layout pass.
                                                            binding.iconImageView.layoutParams.width = it.toInt()
                                                            binding.iconImageView.layoutParams.height = it.toInt()
                                                            binding.imageView.layoutParams.width = it.toInt()
                                                            binding.imageView.layoutParams.height = it.toInt()
                                                        }

                                                        observe(scaledSizes, CallbackDispatcher(8, binding))

                                                        observe(closeEvents, ActionConsumer(5, this@ChangeDisplayFontSizeActivity))

                                                        observe(closeEvents) {
                                                            finish()
                                                        }
                                                    }

                                                    // Emitted only after every subscription above, so
                                                    // inputFontSizeDialog is already listening when it
                                                    // fires.
                                                    pendingDialogEvents.emit(Unit)
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since a full success returns before this
        // point.
        ThrowHelper.fail("Missing required view with ID: " + view.resources.getResourceName(missingViewId))
    }

    override val isHomeEnabled: Boolean get() = true
}
