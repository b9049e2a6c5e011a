/*
 * Shows a maintenance screen whose text comes from the value that MaintenanceViewModel publishes
 * on closedLiveData. onCreate checks that both guideline views exist, binds the layout and
 * connects onCreateEvent and retryEvent to the view model. It then observes restartEvent and
 * closedLiveData before firing onCreateEvent. showClosedScreen fills three text views and uses
 * defaults for null fields.
 */
package com.evneren.hope4d.module.main.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Guideline
import com.evneren.hope4d.R
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import com.evneren.hope4d.server.response.MaintenanceCover
import com.google.android.material.textview.MaterialTextView
import unnamed.ActionHandler2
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

    override val toolbarTitle: String
        get() = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_maintenance, null, false)
        // missingId names the guideline whose check failed, so the message at the end names the
        // first missing one.
        var missingId = R.id.firstLayoutButtonLeftGL
        if (ViewFinder.findChildViewById(view, R.id.firstLayoutButtonLeftGL) as Guideline? != null) {
            missingId = R.id.firstLayoutButtonRightGL
            if (ViewFinder.findChildViewById(view, R.id.firstLayoutButtonRightGL) as Guideline? != null) {
                // The guidelines are only checked for presence. The binding keeps just the root,
                // which must be a LinearLayout.
                val maintenanceBinding = ActivityMaintenanceBinding(view as LinearLayout)
                bindLayout(maintenanceBinding)
                this.binding = maintenanceBinding
                observeViewModel(viewModel)

                with(viewModel) {
                    // onCreateEvent loads the closed information; retry restarts the app.
                    subscribe(onCreateEvent) { loadData() }
                    subscribe(retryEvent) { onRetry() }
                }

                observeLiveData(viewModel.restartEvent, ActionHandler2(19, this))

                observeLiveData(viewModel.closedLiveData, ::showClosedScreen)

                // Fired after both observers are registered.
                onCreateEvent.accept(Unit)
                return
            }
        }
        ThrowHelper.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /** Shows the server's closed information: title, message and when it opens again. */
    private fun showClosedScreen(closeModel: Any?) {
        // Throws if the LiveData delivers anything other than a MaintenanceCover, including null.
        val cover = closeModel as MaintenanceCover
        // A null title leaves the view empty.
        findViewById<MaterialTextView>(R.id.maintenanceTitleTextView).text = cover.title ?: ""
        findViewById<MaterialTextView>(R.id.maintenanceMessageTextView).text =
            cover.message ?: getString(R.string.under_maintenance)
        findViewById<MaterialTextView>(R.id.maintenanceReopenTextView).text =
            cover.reopenAt?.let { getString(R.string.maintenance_reopen_at, it) } ?: ""
    }

    override val isHomeEnabled: Boolean
        get() = false
}
