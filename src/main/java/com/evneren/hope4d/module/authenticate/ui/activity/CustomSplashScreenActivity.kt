/*
 * Runs the start-up screen. It binds the splash layout, gives SettingsViewModel a
 * CustomSplashNavigator, and reacts to the view model's events: it starts the next activity and
 * finishes, shows or hides a progress indicator, requests the notification permission and shows an
 * update prompt. The outcome of the permission request comes back in onRequestPermissionsResult. A
 * grant emits on backPressEvents, which permissionCheckedRelay exposes. A denial shows one of two
 * dialogs, depending on whether Android would show a rationale.
 */
package com.evneren.hope4d.module.authenticate.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.evneren.hope4d.R
import com.evneren.hope4d.base.BaseApplication
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActionDispatcher2
import unnamed.ActionHandler2
import unnamed.BaseActivity
import unnamed.CallbackDispatcher3
import unnamed.ClickActionHandler
import unnamed.EventEmitter
import unnamed.CustomSplashNavigator
import unnamed.SettingsViewModel
import unnamed.SplashBinding

class CustomSplashScreenActivity : BaseActivity() {

    private lateinit var binding: SplashBinding
    private val viewModel: SettingsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SplashBinding.inflate(layoutInflater)
        bindLayout(binding)
        observeViewModel(viewModel)
        viewModel.setNavigator(CustomSplashNavigator(this))

        // Calling finish after startActivity removes the splash from the back stack, so pressing
        // back does not return to it.
        observe(viewModel.navigateEvents) {
            startActivity(it)
            finish()
        }
        // A dismiss value hides the indicator. Any other value shows the indicator and animates it
        // to it.progress.
        observe(viewModel.updateEvents) {
            if (it.dismiss) {
                binding.apply {
                    progressCircular.hide()
                }
            } else {
                binding.apply {
                    progressCircular.show()
                    progressCircular.setProgressCompat(it.progress, true)
                }
            }
        }
        // A true permissionEvents value asks for the notification permission where Android needs it
        // (ActionDispatcher2 kind 12, request code 1); otherwise the check is done at once.
        observe(viewModel.permissionEvents) {
            if (it) {
                ActionDispatcher2(12, this).accept(Unit)
            }
        }
        observe(viewModel.versionResponse, ActionHandler2(8, this))
        observe(viewModel.versionText, ClickActionHandler(10, binding))
        // Start-up runs when the screen is ready and goes on to the main screen once the
        // notification permission is settled.
        viewModel.subscribe(pendingDialogEvents, CallbackDispatcher3(29, viewModel))
        viewModel.subscribe(permissionCheckedRelay) { viewModel.proceed() }

        observe(viewModel.versionEvents) {
            // The trailing lambda is empty, so nothing runs here when showUpdateApp invokes it.
            showUpdateApp(it, true) {
            }
        }

        // Only an explicit false waits for BaseApplication.remoteConfigLoaded before the first
        // pendingDialogEvents. A null or true value emits at once.
        if (preferenceStore.shouldKeepScreenShown.valueOrNull() == false) {
            getApp()
            observe(BaseApplication.remoteConfigLoaded) {
                pendingDialogEvents.emit(Unit)
            }
            // The return skips the immediate emit below, so in this branch only remote config
            // triggers start-up.
            return
        }
        pendingDialogEvents.emit(Unit)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 is handled; results for any other code go only to the superclass.
        when (requestCode) {
            1 -> {
                // Android can deliver an empty result array when the request is interrupted.
                // Returning here avoids reading grantResults[0] out of bounds.
                if (grantResults.isEmpty()) {
                    return
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.backPressEvents.emit(Unit)
                } else if (PackageManager.PERMISSION_DENIED == grantResults.first()) {
                    // shouldShowRequestPermissionRationale returns false after a permanent denial.
                    // In that case only the denied dialog is shown. When it returns true, the
                    // permission request is offered again.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    ) {
                        showPermissionDeniedDialog(
                            getString(
                                R.string.needs_access_to_your_value,
                                getString(R.string.notification)
                            )
                        )
                    } else {
                        // POST_NOTIFICATIONS exists only from API 33 (TIRAMISU), so below that
                        // level a denial with a rationale shows nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            showPermissionDialog(
                                getString(R.string.needs_access_to_your_value, getString(R.string.notification)),
                                getString(R.string.the_permission_was_disabled_and_some_feature_might_not_be_able_to_use),
                                arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                            )
                        }
                    }
                }
            }
        }
    }

    /** The "permission settled" signal: granted, or not needed on this Android version. */
    val permissionCheckedRelay: EventEmitter<Unit> get() = backPressEvents

    /**
     * The splash shows no home button, and its toolbar title is empty.
     */
    override val isHomeEnabled: Boolean
        get() = false

    override val toolbarTitle: String
        get() = ""

    companion object {
        const val INITIAL_INDEX = 0
    }
}
