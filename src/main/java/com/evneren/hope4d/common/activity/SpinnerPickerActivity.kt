/*
 * Shows a picker screen for a SpinnerModel taken from the launch intent's "OBJECT" extra, with a
 * RecyclerView list and a toolbar. A SpinnerPickerViewModel from Koin receives two inputs through
 * handlers: modelInput, fed from the intent, and the adapter's itemSelected stream. Its four
 * outputs are observed into renderers and handlers that get either the binding or this activity.
 * All wiring happens in onCreate after super.onCreate, and createdEvent fires only once it is
 * complete.
 */
package com.evneren.hope4d.common.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evneren.hope4d.R
import com.evneren.hope4d.base.SpinnerModel
import com.google.android.material.appbar.MaterialToolbar
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseActivity
import unnamed.ItemListRenderer
import unnamed.ItemResultHandler
import unnamed.ItemSelectionHandler
import unnamed.LiveDataFactory
import unnamed.ObservableValue
import unnamed.SelectedItemRenderer
import unnamed.SpinnerAdapter
import unnamed.SpinnerCloseHandler
import unnamed.SpinnerPickerViewModel
import unnamed.SpinnerModelHandler
import unnamed.SpinnerPickerBinding
import unnamed.ThrowHelper
import unnamed.ToolbarBinding
import unnamed.ViewLookup

class SpinnerPickerActivity : BaseActivity() {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    private lateinit var binding: SpinnerPickerBinding

    private val viewModel: SpinnerPickerViewModel by viewModel()
    /**
     * Wraps the list adapter. onCreate reads its value twice: once to attach it to the
     * RecyclerView and once for its itemSelected stream.
     */
    val adapter = ObservableValue(SpinnerAdapter())

    override val toolbarTitle: String get() = ""

    /**
     * Carries the model read from the intent. onCreate emits it here before the view model
     * subscribes to it further down.
     */
    private val modelInput = LiveDataFactory.create<SpinnerModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val launchIntent: Intent? = intent
        if (launchIntent != null) {
            // The "OBJECT" extra is read according to the expected model type
            val modelClass: KClass<*> = SpinnerModel::class
            val extra: Any? = if (modelClass == String::class) {
                launchIntent.getStringExtra("OBJECT")
            } else if (modelClass == Int::class) {
                launchIntent.getIntExtra("OBJECT", 0)
            } else if (modelClass == Double::class) {
                launchIntent.getDoubleExtra("OBJECT", 0.0)
            } else if (modelClass == Boolean::class) {
                launchIntent.getBooleanExtra("OBJECT", false)
            } else if (Parcelable::class.java.isAssignableFrom(SpinnerModel::class.java)) {
                // API 33 added the typed getParcelableExtra. Older releases use the untyped call
                // and a safe cast, so an extra of the wrong type gives null instead of throwing.
                if (Build.VERSION.SDK_INT >= 33) {
                    launchIntent.getParcelableExtra("OBJECT", SpinnerModel::class.java)
                } else {
                    launchIntent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerModel
                }
            } else {
                null
            }
            // A missing extra, or one of another type, leaves model null, and then nothing is
            // emitted.
            val model = extra as? SpinnerModel
            if (model != null) {
                modelInput.emit(model)
            }
        }
        val view: View = layoutInflater.inflate(R.layout.activity_spinner_picker, null, false)
        // missingId is set to each ID just before its lookup. If the RecyclerView is found but the
        // toolbar is not, it has become R.id.toolbar, so the failure message names the toolbar.
        var missingId = R.id.recycler_view
        val recyclerView = ViewLookup.findChildById<RecyclerView>(view, R.id.recycler_view)
        if (recyclerView != null) {
            missingId = R.id.toolbar
            val toolbarView = ViewLookup.findChildById<View>(view, R.id.toolbar)
            if (toolbarView != null) {
                val toolbar = toolbarView as MaterialToolbar
                val toolbarBinding = ToolbarBinding(toolbar, toolbar)
                val pickerBinding = SpinnerPickerBinding(view as LinearLayout, recyclerView, toolbarBinding)
                recyclerView.layoutManager = LinearLayoutManager(this)
                // Stops touches from being split across child rows, so two fingers cannot press
                // two items at once.
                recyclerView.isMotionEventSplittingEnabled = false
                recyclerView.setHasFixedSize(true)
                recyclerView.adapter = adapter.getValue()
                binding = pickerBinding
                bindLayout(pickerBinding)
                // The view model is attached and given the view context before any subscription
                // below.
                attachViewModel(viewModel)
                val inputViewModel: SpinnerPickerViewModel = viewModel
                inputViewModel.viewContext.emit(provideViewContext())
                inputViewModel.subscribe(modelInput, SpinnerModelHandler(29, inputViewModel))
                inputViewModel.subscribe(adapter.getValue()!!.itemSelected, ItemSelectionHandler(27, inputViewModel))
                val outputBinding = binding
                val outputViewModel: SpinnerPickerViewModel = viewModel
                observe(outputViewModel.itemsOutput, ItemListRenderer(22, outputBinding))
                observe(outputViewModel.selectedItemOutput, SelectedItemRenderer(6, outputBinding, this))
                observe(outputViewModel.itemResultOutput, ItemResultHandler(25, this))
                observe(viewModel.closeEvent, SpinnerCloseHandler(19, this))
                // Emitted last, after the binding and every subscription and observer are in
                // place.
                createdEvent.emit(Unit)
                return
            }
        }
        // Reached only when one of the two lookups returned null.
        ThrowHelper.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun hasBackButton(): Boolean = true

}
