package com.evneren.hope4d.module.main.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Guideline
import com.evneren.hope4d.R
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import unnamed.ActivityMaintenanceBinding
import unnamed.BaseActivity
import unnamed.MaintenanceViewModel
import unnamed.ThrowHelper
import unnamed.ViewFinder

class MaintenanceActivity : BaseActivity() {

    lateinit var binding: ActivityMaintenanceBinding
    val viewModel: MaintenanceViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            MaintenanceViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun getToolbarTitle(): String {
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_maintenance, null, false)
        // Both guidelines must exist in the layout, though neither is passed to the binding.
        // missingId names whichever check failed.
        var missingId = R.id.firstLayoutButtonLeftGL
        if (ViewFinder.findChildViewById(view, R.id.firstLayoutButtonLeftGL) as Guideline? != null) {
            missingId = R.id.firstLayoutButtonRightGL
            if (ViewFinder.findChildViewById(view, R.id.firstLayoutButtonRightGL) as Guideline? != null) {
                val maintenanceBinding = ActivityMaintenanceBinding(view as LinearLayout)
                bindLayout(maintenanceBinding)
                // Assigned before any of the lateinit reads below.
                this.binding = maintenanceBinding
                observeViewModel(viewModel)

                // each section reads the lateinit binding, which throws if it was never set
                binding
                with(viewModel) {
                    // The handler is empty, so emitting onCreateEvent triggers no refresh on this
                    // screen.
                    subscribe(onCreateEvent) { }
                    subscribe(retryEvent) { onRetry() }
                }

                binding
                viewModel

                binding
                // Each value from closedLiveData is passed to showClosedScreen.
                observeLiveData(viewModel.closedLiveData, ::showClosedScreen)

                // Emitted after the subscriptions and the closedLiveData observer are registered.
                onCreateEvent.accept(Unit)
                return
            }
        }
        // Reached when either guideline lookup returned null.
        ThrowHelper.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    private fun showClosedScreen(closeModel: Any?) {

    }

    override fun isHomeEnabled(): Boolean {
        return false
    }
}
