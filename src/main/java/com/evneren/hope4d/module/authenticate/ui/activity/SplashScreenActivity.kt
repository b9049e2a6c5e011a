package com.evneren.hope4d.module.authenticate.ui.activity

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.evneren.hope4d.R
import com.evneren.hope4d.base.BaseApplication
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evneren.hope4d.server.response.AppVersionCover
import unnamed.BaseActivity
import unnamed.CallbackDispatcher
import unnamed.CallbackDispatcher3
import unnamed.EventDispatcher
import unnamed.EventEmitter
import unnamed.SelectionAction
import unnamed.SettingsViewModel
import unnamed.SplashBinding
import unnamed.SplashNavigator

/**
 * Splash screen that routes through SplashNavigator and requests the notification permission
 * through permissionLauncher.
 */
class SplashScreenActivity : BaseActivity() {

    private lateinit var binding: SplashBinding
    private val viewModel: SettingsViewModel by viewModel()

    /**
     * registerForActivityResult must run before the activity reaches STARTED, which is why this is
     * a field initializer and not code inside an observer.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                this@SplashScreenActivity.backPressEvents.emit(Unit)
            } else {
                // After a denial, false usually means the system will not prompt again, so only
                // the denied dialog is shown.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this@SplashScreenActivity,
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
                    // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU).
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SplashBinding.inflate(layoutInflater)
        bindLayout(binding)
        observeViewModel(viewModel)
        viewModel.setNavigator(SplashNavigator(this))

        // Finishing after startActivity removes the splash from the back stack.
        observe(viewModel.navigateEvents) {
            startActivity(it)
            finish()
        }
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
        // The result arrives in permissionLauncher's callback above. The request is made only where
        // Android needs it (CallbackDispatcher kind 22); otherwise the check is done at once.
        observe(viewModel.permissionEvents) {
            if (it) {
                CallbackDispatcher(22, this).accept(Unit)
            }
        }
        observe(viewModel.versionResponse, EventDispatcher(25, this))
        observe(viewModel.versionText, SelectionAction(28, binding))
        // Start-up runs when the screen is ready and goes on to the main screen once the
        // notification permission is settled.
        viewModel.subscribe(pendingDialogEvents, CallbackDispatcher3(29, viewModel))
        viewModel.subscribe(permissionCheckedRelay) { viewModel.proceed() }

        observe(viewModel.versionEvents) {
            showUpdateApp(it, true) {
            }
        }

        // Only an explicit false defers the first pendingDialogEvents until
        // BaseApplication.remoteConfigLoaded emits. A null or true value emits at once.
        if (preferenceStore.shouldKeepScreenShown.valueOrNull() == false) {
            getApp()
            observe(BaseApplication.remoteConfigLoaded) {
                pendingDialogEvents.emit(Unit)
            }
            return
        }
        pendingDialogEvents.emit(Unit)
    }

    /** The "permission settled" signal: granted, or not needed on this Android version. */
    val permissionCheckedRelay: EventEmitter<Unit> get() = backPressEvents

    /** The server's latest version goes to the version check (versionEvents). */
    fun checkAppVersion(data: AppVersionCover) {
        viewModel.versionEvents.emit(data)
    }

    override val isHomeEnabled: Boolean
        get() = false

    override val toolbarTitle: String
        get() = ""

    companion object {
        const val INITIAL_INDEX = 0
    }
}
