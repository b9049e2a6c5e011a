/*
 * Shows a picker for a SpinnerProviderModel read from the launch intent's "OBJECT" extra; its
 * layout holds a provider list LinearLayout and a toolbar. A SpinnerProviderPickerViewModel from
 * Koin subscribes to two inputs: modelInput, fed from the intent, and selectedPosition, fed with
 * tapped rows. Its four outputs are observed into renderers and handlers that receive the binding
 * or this activity. Everything is wired in onCreate, and createdEvent fires once wiring is done.
 */
package com.evneren.hope4d.common.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import com.evneren.hope4d.R
import com.evneren.hope4d.base.SpinnerProviderModel
import com.google.android.material.appbar.MaterialToolbar
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseActivity
import unnamed.EventEmitter
import unnamed.SpinnerProviderPickerViewModel
import unnamed.LiveDataFactory
import unnamed.ProviderCloseHandler
import unnamed.ProviderListRenderer
import unnamed.ProviderModelHandler
import unnamed.ProviderPickerBinding
import unnamed.ProviderPositionHandler
import unnamed.ProviderResultHandler
import unnamed.SelectedProviderRenderer
import unnamed.ThrowHelper
import unnamed.ToolbarBinding
import unnamed.ViewLookup

class SpinnerProviderPickerActivity : BaseActivity() {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    private lateinit var binding: ProviderPickerBinding

    private val viewModel: SpinnerProviderPickerViewModel by viewModel()

    override val toolbarTitle: String get() = ""

    /**
     * Gets the intent's model in onCreate, which emits it before the view model subscribes.
     */
    private val modelInput = LiveDataFactory.create<SpinnerProviderModel>()
    /** A tapped row's position (SelectedProviderRenderer emits it). */
    val selectedPosition = EventEmitter<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val launchIntent: Intent? = intent
        if (launchIntent != null) {
            // The "OBJECT" extra is read according to the expected model type
            val modelClass: KClass<*> = SpinnerProviderModel::class
            val extra: Any? = if (modelClass == String::class) {
                launchIntent.getStringExtra("OBJECT")
            } else if (modelClass == Int::class) {
                launchIntent.getIntExtra("OBJECT", 0)
            } else if (modelClass == Double::class) {
                launchIntent.getDoubleExtra("OBJECT", 0.0)
            } else if (modelClass == Boolean::class) {
                launchIntent.getBooleanExtra("OBJECT", false)
            } else if (Parcelable::class.java.isAssignableFrom(SpinnerProviderModel::class.java)) {
                // From API 33 the typed getParcelableExtra is used. Below that, the untyped result
                // is safe-cast, so a mismatched type becomes null.
                if (Build.VERSION.SDK_INT >= 33) {
                    launchIntent.getParcelableExtra("OBJECT", SpinnerProviderModel::class.java)
                } else {
                    launchIntent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerProviderModel
                }
            } else {
                null
            }
            // No extra, or an extra of another type, leaves model null, and modelInput gets
            // nothing.
            val model = extra as? SpinnerProviderModel
            if (model != null) {
                modelInput.emit(model)
            }
        }
        val view: View = layoutInflater.inflate(R.layout.activity_spinner_provider_picker, null, false)
        // Set to each ID just before its lookup, so the failure message names the missing view.
        // For example, it names R.id.toolbar when only the toolbar lookup returns null.
        var missingId = R.id.providerListLayout
        val providerListLayout = ViewLookup.findChildById<LinearLayout>(view, R.id.providerListLayout)
        if (providerListLayout != null) {
            missingId = R.id.toolbar
            val toolbarView = ViewLookup.findChildById<View>(view, R.id.toolbar)
            if (toolbarView != null) {
                val toolbar = toolbarView as MaterialToolbar
                val toolbarBinding = ToolbarBinding(toolbar, toolbar)
                // The list is a plain LinearLayout, so no layout manager or adapter is configured
                // here.
                binding = ProviderPickerBinding(view as LinearLayout, providerListLayout, toolbarBinding, 0)
                bindLayout(binding)
                attachViewModel(viewModel)
                val inputViewModel: SpinnerProviderPickerViewModel = viewModel
                inputViewModel.viewContext.emit(provideViewContext())
                inputViewModel.subscribe(modelInput, ProviderModelHandler(24, inputViewModel))
                val positionHandler = ProviderPositionHandler(23, inputViewModel)
                // Each position emitted on selectedPosition reaches the view model through
                // positionHandler.
                inputViewModel.subscribe(selectedPosition, positionHandler)
                val outputBinding = binding
                val outputViewModel: SpinnerProviderPickerViewModel = viewModel
                observe(outputViewModel.providersOutput, ProviderListRenderer(26, outputBinding))
                observe(outputViewModel.selectedProviderOutput, SelectedProviderRenderer(3, outputBinding, this))
                observe(outputViewModel.providerResultOutput, ProviderResultHandler(outputBinding, this, 3))
                observe(viewModel.closeEvent, ProviderCloseHandler(27, this))
                // Fires only after the binding, both subscriptions and all four observers are set
                // up.
                createdEvent.emit(Unit)
                return
            }
        }
        // Reached only when one of the two lookups returned null.
        ThrowHelper.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun hasBackButton(): Boolean = true

}
