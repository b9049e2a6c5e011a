package unnamed

import com.evneren.hope4d.base.DialogMessageModel
import com.evneren.hope4d.module.main.ui.activity.SettingActivity
import com.evneren.hope4d.server.response.JsonGetVersion
import com.evneren.hope4d.server.response.RootResponse

/*
 * The callbacks of the settings screen's dialogs and requests, which the merged classes build
 * (ClickActionHandler 25, SwitchingCallback 20, ActionHandler2 27, CallbackRouter 25,
 * SwitchingCallback.onComplete), and BaseActivity's UI runnable (ActionRouter 1, TaskDispatcher 1).
 */

/** Clear cache confirmed: the screen's clear-cache relay fires. */
class DialogConfirmListener(private val target: Any) : DialogCallback {
    override fun onConfirm() = (target as SettingActivity).clearCacheRelay.accept(Unit)
}

/** Logout confirmed: the screen's logout relay fires. */
class LogoutConfirmListener(private val target: Any) : DialogCallback {
    override fun onConfirm() = (target as SettingActivity).logoutRelay.accept(Unit)
}

/** Troubleshoot confirmed: the push token goes to the server again. */
class TroubleshootDialogCallback(private val activity: SettingActivity, private val click: Unit) : DialogCallback {
    override fun onConfirm() = activity.viewModel.troubleshootNotification()
}

/** update-fcm-token answered: the loading ends and the server's message shows. */
class FcmResponseHandler(private val target: BaseViewModel, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(response: Any?): Any? {
        target.loadingState.accept(LoadingState.FINISH_LOADING)
        (response as RootResponse).message?.let { target.errorMessage.emit(it) }
        return Unit
    }
}

/** get-app-link answered: the settings screen gets the latest version. */
class AppLinkResultConsumer(private val kind: Int, private val target: Any) : (Any?) -> Any? {
    override fun invoke(response: Any?): Any? {
        (target as SettingViewModel).appVersion.emit(response as JsonGetVersion)
        return Unit
    }
}

/**
 * Posted to a BaseActivity's UI thread: a dialog message shows with one OK button; a progress
 * value (the end of a refresh) stops the screen's swipe refresh.
 */
class UiRunnable(private val kind: Int, private val activity: BaseActivity, private val value: Any) : Runnable {
    override fun run() {
        if (value is DialogMessageModel) {
            activity.handleDialogMessage(value)
        } else {
            FinishRefreshingRunnable(kind, activity).run()
        }
    }
}
