package com.evneren.hope4d.module.authenticate.ui.activity

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.evneren.hope4d.R
import com.evneren.hope4d.base.BaseApplication
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseActivity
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
    private val permissionLauncher =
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
        // The result arrives in permissionLauncher's callback above.
        observe(viewModel.permissionEvents) {
            if (it) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        observe(viewModel.versionEvents) {
            showUpdateApp(it, true) {
            }
        }

        // Only an explicit false defers the first pendingDialogEvents until
        // BaseApplication.unitSubject emits. A null or true value emits at once.
        if (preferenceStore.shouldKeepScreenShown.valueOrNull() == false) {
            getApp()
            observe(BaseApplication.unitSubject) {
                pendingDialogEvents.emit(Unit)
            }
            return
        }
        pendingDialogEvents.emit(Unit)
    }

    override fun isHomeEnabled(): Boolean {
        return false
    }

    override fun getToolbarTitle(): String {
        return ""
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
