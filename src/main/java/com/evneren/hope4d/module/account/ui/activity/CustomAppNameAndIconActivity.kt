/*
 * Lets the user choose the launcher name and icon the app shows. onCreate binds a title and a
 * list, and wires the adapter's clicks and the confirm callback into AppIconViewModel. The view
 * model's outputs are routed back to the list, the title, the confirm dialog and the final apply
 * step. Last, it emits pendingDialogEvents, which the view model answers by loading the icons.
 */
package com.evneren.hope4d.module.account.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evneren.hope4d.R
import com.google.android.material.textview.MaterialTextView
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActionConsumer
import unnamed.AppIconViewModel
import unnamed.BaseActivity
import unnamed.CallbackRouter
import unnamed.CustomAppNameAndIconAdapter
import unnamed.EventEmitter
import unnamed.TaskDispatcher
import unnamed.ValueSubject

/**
 * The app name and icon screen: four launcher choices (the app itself, Gmail, Camera, Candy
 * Crush). A tap asks to confirm, since the app closes once the change is made; confirmed, the
 * chosen launcher entry (an activity alias of the manifest) is enabled, the others disabled.
 */
class CustomAppNameAndIconActivity : BaseActivity() {

    /**
     * A hand-written binding for the title text and the list of choices under the root
     * LinearLayout.
     */
    class Binding(val rootView: LinearLayout, val titleTextView: MaterialTextView, val recyclerView: RecyclerView) : ViewBinding {
        override fun getRoot(): View = rootView

        companion object {
            fun inflate(inflater: LayoutInflater): Binding {
                val view = inflater.inflate(R.layout.activity_custom_app_name_and_icon, null, false) as LinearLayout
                return Binding(view, view.findViewById(R.id.titleTextView), view.findViewById(R.id.recyclerView))
            }
        }
    }

    lateinit var binding: Binding
    val viewModel: AppIconViewModel by viewModel()
    /**
     * The adapter is created together with the activity and kept in a ValueSubject. Its value is
     * read with !! below, which relies on the value set here.
     */
    val iconAdapter = ValueSubject(CustomAppNameAndIconAdapter())

    /** The change is confirmed (the confirm dialog's callback). */
    @JvmField
    val dismissEvent = EventEmitter<Unit>()

    override val toolbarTitle: String get() = getString(R.string.custom_app_name_and_icon)

    override val isHomeEnabled: Boolean get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Binding.inflate(layoutInflater)
        // The adapter is attached before bindLayout runs and before any observer is registered.
        binding.recyclerView.adapter = iconAdapter.value
        bindLayout(binding)
        observeViewModel(viewModel)

        with(viewModel) {
            disposeBagRelay.accept(disposeBag)
            // Set up before the emit at the end of onCreate, which is what triggers the first
            // loadIcons.
            subscribe(pendingDialogEvents) { loadIcons() }
            subscribe(iconAdapter.value!!.clickEvent) { onIconClicked(it) }
            subscribe(dismissEvent) { onConfirmed() }

            observeLiveData(appIconList, ActionConsumer(7, this@CustomAppNameAndIconActivity))
            observeLiveData(fragmentTitle) { binding.titleTextView.text = it }
            // The selected index is written straight into the adapter's selectedPosition.
            observeLiveData(selectedIndex) { iconAdapter.value?.selectedPosition = it }
            observeLiveData(confirmEvent, TaskDispatcher(12, this@CustomAppNameAndIconActivity))
            observeLiveData(applyIcon, CallbackRouter(7, this@CustomAppNameAndIconActivity))
            // A second observer on the same applyIcon output. After the CallbackRouter above,
            // finishAffinity closes this activity and the ones below it in the task that share its
            // affinity.
            observeLiveData(applyIcon) { finishAffinity() }
        }

        // Emitted last, after every subscribe and observe call, so the first load runs with all
        // outputs connected.
        pendingDialogEvents.emit(Unit)
    }
}
