/*
 * Builds a compound input field by inflating its layout, gathering the child views into a binding
 * and applying styled XML attributes once during construction. The attribute pass runs in a fixed
 * order, and later steps overwrite colors, input types, hints and labels set by earlier ones. A
 * widget-type attribute switches the field between free text, a mobile-number field with a
 * dial-code prefix, and non-focusable spinner, calendar and pop-up styles. After construction,
 * callers set text, hint, label, prefixes, enable state and validation through setters. They
 * receive input through throttled click observables and a text-change stream, all of which read
 * the binding built during construction.
 */
package com.evneren.hope4d.common.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.evneren.hope4d.R
import com.evneren.hope4d.util.ValidateLabel
import com.evneren.hope4d.util.ValidateModel
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.core.Observable
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import org.koin.core.component.KoinComponent
import unnamed.CustomSpinnerEditTextBinding
import unnamed.EditTextHolder
import unnamed.PasswordVisibilityToggle
import unnamed.StyleableAttrs
import unnamed.ThrowHelper
import unnamed.ViewFinder
import unnamed.capitaliseWords
import unnamed.setVisibleOrHidden
import unnamed.throttleClick

class CustomSpinnerEditText @JvmOverloads constructor(context: Context, attr: AttributeSet) :
        LinearLayout(context, attr), KoinComponent {

    /**
     * Resolved once from color resources and declared above the init block, because initializers
     * and init blocks run in source order and initViewBinding and setViewEnable already read
     * these.
     */
    private val enableBackgroundColor = resolveColor(R.color.color_enable_editText_background)
    private val disabledBackgroundColor = resolveColor(R.color.color_disabled_editText_background)
    private val primaryTextColor = resolveColor(R.color.color_primary_text)
    private val disabledTextColor = resolveColor(R.color.color_white_a22)

    /**
     * Written only by the widget-type pass, where it becomes true for SPINNER alone.
     */
    private var isSpinner = false

    /**
     * Assigned inside initViewBinding during construction, so every accessor below depends on
     * construction having finished.
     */
    lateinit var binding: CustomSpinnerEditTextBinding

    val editTextText: String
        get() = binding.customEditText.text.toString()

    /**
     * Moves the cursor to the end of the new text; for "1234" the selection ends at index 4.
     */
    fun setEditTextText(value: String) {
            binding.customEditText.setText(value)
            binding.customEditText.text?.let { binding.customEditText.setSelection(it.length) }
        }

    /**
     * Each read of this property calls throttleClick again with 500L, so a caller should keep the
     * observable it got rather than re-reading the property per subscription.
     */
    val extraButtonThrottle: Observable<Unit>
        get() = binding.extraButton.throttleClick(500L)

    val hint: CharSequence?
        get() = binding.customEditText.hint

    /**
     * Reads the displayed text, which is the capitalised form setLabel stores, and is empty when
     * no label is set; setLabel also uses it to decide visibility.
     */
    val label: String
        get() = binding.labelTextView.text.toString()

    val layoutThrottleClick: Observable<Unit>
        get() = binding.root.throttleClick(500L)

    val mobilePrefixThrottleClick: Observable<Unit>
        get() = binding.mobilePrefixLayout.throttleClick(500L)

    val prefixText: String
        get() = binding.prefixTextView.text.toString()

    val throttleClick: Observable<Unit>
        get() = binding.customEditText.throttleClick(500L)

    /**
     * Left open after the attribute pass, because the color and size getters near the end read
     * from it; it must stay above the init block, or it is still unset when initViewBinding runs.
     */
    val attributes = context.obtainStyledAttributes(attr, StyleableAttrs.customSpinnerEditText, ZERO, ZERO)

    init {
        initViewBinding()
    }

    companion object {
        const val ZERO = 0
    }

    private fun initViewBinding() {

        // Inflated with attachToRoot false and then added by hand, so this LinearLayout wraps the
        // layout's own root LinearLayout, which the binding receives as its root.
        val view = LayoutInflater.from(context).inflate(R.layout.custom_spinner_edit_text, this, false)
        addView(view)

        // Each lookup aborts construction if the layout lacks the ID, so the layout and this list
        // must keep the same view IDs.
        val customEditText = findRequiredView(view, R.id.customEditText) as EditText
        val customMaterialCardView = findRequiredView(view, R.id.customMaterialCardView) as MaterialCardView
        val endIcon = findRequiredView(view, R.id.endIcon) as ImageView
        val errorMaterialTextView = findRequiredView(view, R.id.errorMaterialTextView) as MaterialTextView
        val extraButton = findRequiredView(view, R.id.extraButton) as MaterialButton
        val isMandatoryTextView = findRequiredView(view, R.id.isMandatoryTextView) as MaterialTextView
        val labelLayout = findRequiredView(view, R.id.labelLayout) as LinearLayout
        val labelTextView = findRequiredView(view, R.id.labelTextView) as MaterialTextView
        val mobilePrefixImage = findRequiredView(view, R.id.mobilePrefixImage) as SimpleDraweeView
        val mobilePrefixLayout = findRequiredView(view, R.id.mobilePrefixLayout) as LinearLayout
        val mobilePrefixText = findRequiredView(view, R.id.mobilePrefixText) as MaterialTextView
        val prefixCardView = findRequiredView(view, R.id.prefixCardView) as MaterialCardView
        val prefixTextView = findRequiredView(view, R.id.prefixTextView) as MaterialTextView
        val startIcon = findRequiredView(view, R.id.startIcon) as ImageView

        // The arguments follow the binding constructor's parameter order; two views of the same
        // type swapped here would still compile but wire the wrong view.
        binding = CustomSpinnerEditTextBinding(
                view as LinearLayout,
                customEditText,
                customMaterialCardView,
                endIcon,
                errorMaterialTextView,
                extraButton,
                isMandatoryTextView,
                labelLayout,
                labelTextView,
                mobilePrefixImage,
                mobilePrefixLayout,
                mobilePrefixText,
                prefixCardView,
                prefixTextView,
                startIcon
        )

        val myAccentColor = resolveColor(R.color.color_accent)
        val myBlackColor = resolveColor(R.color.color_black)

        with(binding) {

            attributes.apply {
                try {
                    // Runs whether or not attribute 2 is present; a missing value passes null,
                    // which leaves the label empty and hides both the label and its row.
                    setLabel(attributes.getString(2))

                    if (hasValue(0)) {
                        // Attribute 0 sizes both the label and the typed text; it is read before
                        // attribute 3 so that the hint below picks up the new text size.
                        val textSize = attrTextSize
                        labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                        customEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    }

                    if (hasValue(1)) {
                        val labelStyle = getInt(1, Typeface.NORMAL)
                        labelTextView.setTypeface(labelTextView.typeface, labelStyle)
                    }

                    if (hasValue(3)) {
                        // The cast selects the CharSequence overload of setHint, which sizes the
                        // hint to the edit text's current pixel text size rather than the fixed
                        // 11dp of the String overload.
                        setHint(getString(3) as CharSequence?)
                    }

                    if (hasValue(6)) {
                        // Attribute 6 sets the input type first; the password flag and the MOBILE
                        // widget type, both handled later, can replace it.
                        customEditText.inputType = getInt(6, InputType.TYPE_CLASS_TEXT)
                    }

                    // Card elevation falls back to 0 when attribute 7 is absent, so cards without
                    // it render flat.
                    val elevation =
                            if (hasValue(7)) {
                                getDimension(7, dpToPx(0F).toFloat())
                            } else {
                                dpToPx(0F).toFloat()
                            }
                    customMaterialCardView.cardElevation = elevation
                    val img = startIcon
                    val endImg = endIcon

                    if (hasValue(20)) {
                        val drawable = attributes.getDrawable(20)
                        img.visibility = View.VISIBLE
                        img.setImageDrawable(drawable)
                    }

                    // The tint applies to whatever drawable startIcon holds, so it depends on
                    // attribute 20 having set one first; without one it tints nothing.
                    if (hasValue(21)) {
                        val tintColor = attributes.getColor(21, myAccentColor)
                        img.drawable?.setTint(tintColor)
                    }

                    // As with the start icon, attribute 13 below only tints a drawable that
                    // attribute 12 has already placed.
                    if (hasValue(12)) {
                        val drawable = attributes.getDrawable(12)
                        endImg.visibility = View.VISIBLE
                        endImg.setImageDrawable(drawable)
                    }

                    if (hasValue(13)) {
                        val tintColor = attributes.getColor(13, myAccentColor)
                        endImg.drawable?.setTint(tintColor)
                    }
                    // Text color 10 and card background 9 applied here are overwritten whenever
                    // attribute 11 is present, because setViewEnable resets the text color, card
                    // background and stroke in both its branches.
                    if (hasValue(10)) {
                        customEditText.setTextColor(attributes.getColor(10, primaryTextColor))
                    }
                    if (hasValue(9)) {
                        customMaterialCardView.setCardBackgroundColor(attrCardBackgroundColor)
                    }

                    if (hasValue(11)) {
                        setViewEnable(getBoolean(11, true))
                    }

                    // for password image button
                    if (hasValue(17)) {
                        // Attribute 17 turns the end icon into a password visibility toggle.
                        val isShowPassword = getBoolean(17, false)

                        // The end icon's visibility follows this flag, so when it is false an icon
                        // set by attribute 12 is hidden as well.
                        endImg.setVisibleOrHidden(isShowPassword, false)

                        if (isShowPassword) {
                            // Overrides any input type from attribute 6 with a masked text
                            // password type; the visibility-off image replaces any end icon from
                            // attribute 12.
                            customEditText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                            endImg.setImageResource(R.drawable.ic_password_visibility_off_24dp)
                            customEditText.transformationMethod = PasswordTransformationMethod.getInstance()
                            // The listener receives the whole binding, so the toggle can reach the
                            // edit text as well as the icon.
                            endImg.setOnClickListener(PasswordVisibilityToggle(binding))
                        } else {
                            // With the toggle off the text is shown unmasked.
                            customEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                        }
                    }

                    if (attributes.hasValue(8)) {
                        val cornerRadius = attributes.getDimension(8, 0F)
                        customMaterialCardView.radius = cornerRadius
                    }

                    if (hasValue(23)) {
                        // Stroke width is read as a dimension and truncated to whole pixels, so
                        // 2.75px becomes 2.
                        val strokeWidth = attributes.getDimension(23, 1F)
                        binding.customMaterialCardView.strokeWidth = strokeWidth.toInt()
                    }
                    if (hasValue(22)) {
                        // The stroke color from attribute 22 replaces the stroke set by
                        // setViewEnable; showValidation can replace it again later.
                        customMaterialCardView.strokeColor = attrStrokeColor
                    }
                    if (hasValue(14)) {
                        val label = attributes.getString(14)
                        extraButton.text = label
                        // The extra button shows only for a non-empty label.
                        extraButton.setVisibleOrHidden(!label.isNullOrEmpty(), false)
                    }

                    if (hasValue(18)) {
                        setPrefixText(attributes.getString(18))
                    }

                    if (hasValue(19)) {
                        // Without a color, the prefix text falls back to the enabled background
                        // color.
                        prefixTextView.setTextColor(attributes.getColor(19, enableBackgroundColor))
                    }

                    if (hasValue(24)) {
                        val attributeValue = attributes.getInt(24, -1)
                        // The integer is matched against the enum values; for example, 2 selects
                        // POP_UP. An unknown value such as 7 throws, the catch below swallows it,
                        // and the later attributes, including the mandatory flag, are never
                        // applied.
                        val widgetTypeAttribute = WidgetType.values().find { it.value == attributeValue } ?: error("Invalid widget_type value: $attributeValue")
                        val isEditTextWidget = widgetTypeAttribute == WidgetType.EDIT_TEXT
                        val isMobileWidget = widgetTypeAttribute == WidgetType.MOBILE
                        isSpinner = widgetTypeAttribute == WidgetType.SPINNER

                        // Only EDIT_TEXT and MOBILE take focus and long clicks; the other types
                        // act as tap targets whose clicks reach callers through throttleClick and
                        // layoutThrottleClick.
                        customEditText.isFocusable = isEditTextWidget.or(isMobileWidget)
                        customEditText.isLongClickable = isEditTextWidget or isMobileWidget

                        // The prefix layout is visible only for MOBILE; setSpinnerText later uses
                        // that visibility to decide where its value goes.
                        mobilePrefixLayout.setVisibleOrHidden(isMobileWidget, false)
                        when (widgetTypeAttribute) {
                            WidgetType.EDIT_TEXT -> {
                            }

                            WidgetType.SPINNER -> {
                                // Create a Drawable
                                val drawable = context.getDrawable(R.drawable.ic_arrow_down_accent)

                                // Change the color of the drawable
                                drawable?.let {
                                    it.setTint(myAccentColor) // Set the desired color
                                    val scaleFactor = 0.1 // Adjust the scale factor as desired
                                    // The arrow is scaled to a tenth of its intrinsic width, so a
                                    // 240px-wide drawable gives a 24px square.
                                    val size = (drawable.intrinsicWidth * scaleFactor).toInt()
                                    it.setBounds(0, 0, size, size)
                                }

                                // Set the modified drawable as the end icon
                                customEditText.setCompoundDrawables(null, null, drawable, null)
                                customMaterialCardView.setCardBackgroundColor(attrCardBackgroundColor)
                                customMaterialCardView.strokeColor = attrStrokeColor
                            }

                            WidgetType.MOBILE -> {
                                customEditText.inputType = InputType.TYPE_CLASS_PHONE
                                // Replaces any hint from attribute 3 and any label from attribute
                                // 2 with the phone-number string.
                                setHint(context.getString(R.string.phone_number) as CharSequence)
                                setLabel(context.getString(R.string.phone_number))
                            }
                            WidgetType.CALENDAR -> {
                                startIcon.setImageDrawable(context.getDrawable(R.drawable.ic_calendar_accent_24dp))
                                // A 48dp square with 12dp padding on every side leaves 24dp for
                                // the calendar icon.
                                startIcon.layoutParams = LinearLayout.LayoutParams(dpToPx(48F), dpToPx(48F))
                                startIcon.setPadding(dpToPx(12F), dpToPx(12F), dpToPx(12F), dpToPx(12F))
                                startIcon.visibility = View.VISIBLE
                                // The end padding is 16 raw pixels and is not converted from dp.
                                customEditText.setPadding(0, 0, 16, 0)
                                customMaterialCardView.setCardBackgroundColor(attrCardBackgroundColor)
                                customMaterialCardView.strokeColor = attrStrokeColor
                            }
                            else -> {
                                // Reached only by POP_UP, which keeps the default focus settings
                                // cleared above and only takes the stroke color.
                                customMaterialCardView.strokeColor = attrStrokeColor
                            }
                        }
                    }

                    if (hasValue(15)) {
                        // The mandatory marker shows only when attribute 15 is true.
                        val showMandatory = getBoolean(15, false)
                        isMandatoryTextView.setVisibleOrHidden(showMandatory, false)
                    }
                } catch (e: Exception) {
                    // attribute errors leave the remaining attributes unapplied
                } finally {
                    // Runs even after a failure, so the array is recycled on every path out of the
                    // pass.
                    recycle()
                }
            }
        }
    }

    /**
     * Returns the child or aborts; if ThrowHelper.fail returns, the NullPointerException still
     * stops construction, so callers never receive null.
     */
    private fun findRequiredView(root: View, id: Int): View {
        val child: View? = ViewFinder.findChildViewById(root, id)
        if (child == null) {
            ThrowHelper.fail("Missing required view with ID: " + root.resources.getResourceName(id))
            throw NullPointerException()
        }
        return child
    }

    /**
     * Card background from attribute 9, with the enabled background color as its fallback; the
     * widget-type branches reuse it.
     */
    private val attrCardBackgroundColor: Int
        get() = attributes.getColor(
            9,
            enableBackgroundColor
        )

    private val attrStrokeColor: Int
        get() = attributes.getColor(
            22,
            enableBackgroundColor
        )

    /**
     * The 14sp fallback is converted through the display metrics, so at density 2 with font scale
     * 1 it is 28px; the only caller checks hasValue(0) first.
     */
    private val attrTextSize: Float
        get() {
            val defaultTextSizeSP = 14f
            val defaultTextSize: Float = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                defaultTextSizeSP,
                context.resources.displayMetrics,
            )
            return attributes.getDimension(
                0,
                defaultTextSize
            )
        }

    val editTextHolder: EditTextHolder
        get() = EditTextHolder(binding.customEditText)

    /**
     * Truncates rather than rounds: at density 1.5, 0.5dp is 0.75px and returns 0.
     */
    fun dpToPx(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()

    /**
     * Takes a color resource ID, not a color value.
     */
    fun resolveColor(color: Int): Int = context.getColor(color)

    // Enum for widget types
    enum class WidgetType(val value: Int) {
        EDIT_TEXT(0),
        SPINNER(1),
        POP_UP(2),
        MOBILE(3),
        CALENDAR(4);

        companion object
    }

    /**
     * Takes a color resource ID and resolves it; null leaves the current color unchanged.
     */
    fun setEditTextColor(color: Int?) {
        if (color != null) {
            binding.customEditText.setTextColor(context.getColor(color))
        }
    }

    /**
     * Only true gives plain text input; false and null both give TYPE_NULL, which also discards a
     * password or phone type set earlier.
     */
    fun setEditable(value: Boolean?) {
        binding.customEditText.inputType =
                when (value) {
                    true -> InputType.TYPE_CLASS_TEXT
                    else -> InputType.TYPE_NULL
                }
    }

    /**
     * Unlike setEditTextColor, this takes a resolved color value rather than a resource ID.
     */
    fun setExtraButtonBackground(backgroundColor: Int) {
        binding.extraButton.backgroundTintList = ColorStateList.valueOf(backgroundColor)
    }

    fun setExtraButtonEnable(isEnable: Boolean) {
        binding.extraButton.isEnabled = isEnable
    }

    /**
     * Hides the button for null or empty labels, so setting an empty label removes the button.
     */
    fun setExtraButtonLabel(label: String?) {
        with(binding.extraButton) {
            setVisibleOrHidden(!label.isNullOrEmpty(), false)
            text = label
        }
    }

    /**
     * Kotlin picks this overload or the String one by the argument's static type; this one spans
     * the whole hint at the edit text's current size in pixels.
     */
    fun setHint(value: CharSequence?) {
        val ssbHint = SpannableString(value)
        val hintTextSize = binding.customEditText.textSize.toInt()
        val ssValue = AbsoluteSizeSpan(hintTextSize, false)
        ssbHint.setSpan(ssValue, 0, value?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.customEditText.hint = ssbHint
    }

    /**
     * A String argument gets a fixed 11dp hint regardless of the typed text's size.
     */
    fun setHint(value: String?) {
        val ssbHint = SpannableString(value)
        val ss = AbsoluteSizeSpan(11, true)
        ssbHint.setSpan(ss, 0, value?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.customEditText.hint = ssbHint
    }

    /**
     * Both the label and its row follow the resulting text, so null or "" hides the whole row.
     */
    fun setLabel(value: String?) {
        binding.labelTextView.run {
            text = value?.capitaliseWords()
            setVisibleOrHidden(label.isNotEmpty(), false)
        }
        binding.labelLayout.setVisibleOrHidden(label.isNotEmpty(), false)
    }

    /**
     * The image view loads the flag from the given URI string; the text shows the dial code.
     */
    fun setMobilePrefix(
        prefixText: String,
        url: String,
    ) {
        with(binding) {
            mobilePrefixText.text = prefixText
            mobilePrefixImage.setImageURI(url)
        }
    }

    /**
     * Uses isNullOrEmpty and toggles only the text view, whereas setPrefixText toggles the whole
     * prefix card and treats blank text as empty.
     */
    fun setOtpPrefixLabel(label: String?) {
        binding.prefixTextView.run {
            setVisibleOrHidden(!label.isNullOrEmpty(), false)
            text = label
        }
    }

    /**
     * A blank value such as "  " still sets the text but hides the prefix card.
     */
    fun setPrefixText(text: String?) {
        with(binding) {
            prefixTextView.text = text
            prefixCardView.setVisibleOrHidden(!text.isNullOrBlank(), false)
        }
    }

    /**
     * The index must lie within the current text length; EditText throws IndexOutOfBoundsException
     * otherwise.
     */
    fun setSelection(index: Int) {
        binding.customEditText.setSelection(index)
    }

    /**
     * Each branch sets text color, card background and stroke together, so calling it replaces
     * colors that attributes 9, 10 and 22 or showValidation applied earlier.
     */
    fun setViewEnable(enable: Boolean) {
        val editText = binding.customEditText
        val materialCardView = binding.customMaterialCardView

        editText.isEnabled = enable
        if (!enable) {
            editText.setTextColor(disabledTextColor)
            disabledBackgroundColor.let {
                materialCardView.setStrokeColor(it)
                materialCardView.setCardBackgroundColor(it)
            }
        } else {
            editText.setTextColor(primaryTextColor)
            materialCardView.setCardBackgroundColor(enableBackgroundColor)
            enableBackgroundColor.let {
                materialCardView.setStrokeColor(it)
            }
        }
    }

    // Shows or hides the validation message and tints the card stroke to match
    fun showValidation(validateLabel: ValidateLabel) {
        val label = binding.errorMaterialTextView
        val materialCardView = binding.customMaterialCardView
        // isVisible drives both the message's visibility and which stroke branch runs.
        val isValid = validateLabel.isVisible
        val labelColor = validateLabel.textColor

        label.setVisibleOrHidden(isValid, false)
        if (isValid) {
            label.apply {
                text = validateLabel.message
                setTextColor(resolveColor(labelColor ?: 0))
            }

            // On a disabled field the stroke keeps the disabled color even while the message
            // shows, so the disabled look wins over the validation color.
            if (binding.customEditText.isEnabled) {
                materialCardView.setStrokeColor(resolveColor(labelColor ?: 0))
            } else {
                materialCardView.setStrokeColor(disabledBackgroundColor)
            }
        } else {
            // Hiding the message resets the stroke to the enabled background color, replacing any
            // stroke color set from attribute 22.
            materialCardView.setStrokeColor(enableBackgroundColor)
        }
    }

    /** The typed text as a stream: the current text, then each change. */
    fun textChanges(): Observable<CharSequence> = binding.customEditText.textChanges()

    /** Sets the field's text. */
    fun setText(value: String?) = setEditTextText(value ?: "")

    /** Labels the field with [value]: the dial code of a mobile field, else its prefix (a currency code). */
    fun setSpinnerText(value: String?) {
        // The mobile prefix layout is visible only for the MOBILE widget type set at construction,
        // so this branch depends on that widget type.
        if (binding.mobilePrefixLayout.visibility == View.VISIBLE) {
            binding.mobilePrefixText.text = value
        } else {
            setPrefixText(value)
        }
    }

    /** Shows [model]'s validation message under the field (none when valid). */
    fun setValidateError(context: Context, model: ValidateModel) = showValidation(ValidateLabel.of(context, model))

    /** Shows [label] as the field's label. */
    fun setDisplayPayee(label: CharSequence?) = setLabel(label?.toString())

    /** A country's dial code and flag as the mobile prefix (setMobilePrefix for nullable values). */
    fun setMobileCode(mobileCode: String?, flag: String?) = setMobilePrefix(mobileCode ?: "", flag ?: "")
}
