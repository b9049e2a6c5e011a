package unnamed

import com.evneren.hope4d.R
import com.evneren.hope4d.base.CommonDialogModel
import com.evneren.hope4d.base.DialogMessageModel
import com.evneren.hope4d.common.view.LottieAnimatorSwipeRefreshLayout

/*
 * The screen-state runnables that ActionDispatcher kind 2 (a BaseActivity's loading state),
 * EventDispatcher kind 2 (a BaseDialogFragment's), DispatchConsumer kinds 1-2 and ResultConsumer
 * kind 1 post to the UI thread. The kind argument is the merged class's own; where one class serves
 * two bodies it picks the body.
 */

/** Full-screen loading: the activity's loading layout. */
class LoadingRunnable(private val kind: Int, private val activity: BaseActivity) : Runnable {
    override fun run() = activity.showLayout(activity.loadingLayout)
}

/** Loading done: the state layouts and the loading dialog hidden. */
class FinishLoadingRunnable(private val activity: BaseActivity) : Runnable {
    override fun run() = activity.showLayout(null)
}

/** Loading behind the swipe refresh: its spinner turns. */
class RefreshingRunnable(private val kind: Int, private val activity: BaseActivity) : Runnable {
    override fun run() {
        activity.findViewById<LottieAnimatorSwipeRefreshLayout>(R.id.lottieSwipeRefreshLayout)?.isRefreshing = true
    }
}

/** The swipe refresh spinner stops. */
class FinishRefreshingRunnable(private val kind: Int, private val activity: BaseActivity) : Runnable {
    override fun run() {
        activity.findViewById<LottieAnimatorSwipeRefreshLayout>(R.id.lottieSwipeRefreshLayout)?.isRefreshing = false
    }
}

/**
 * Kind 0: the view model's message as a toast (ResultConsumer kind 1). Kind 1: the loading dialog
 * over the screen (ActionDispatcher kind 2), one at a time.
 */
class ActivityRunnable(private val kind: Int, private val activity: BaseActivity, private val message: String? = null) : Runnable {
    override fun run() {
        if (kind == 0) {
            activity.showToast(message)
        } else if (activity.loadingDialog == null) {
            val dialog = LoadingDialog()
            activity.loadingDialog = dialog
            dialog.show(activity.supportFragmentManager, LoadingDialog::class.java.simpleName)
        }
    }
}

/** The loading dialog closes. */
class DialogLoadingRunnable(private val kind: Int, private val activity: BaseActivity) : Runnable {
    override fun run() {
        activity.loadingDialog?.dismiss()
        activity.loadingDialog = null
    }
}

/** The request failed: a dialog's fail layout. */
class DialogFailRunnable(private val kind: Int, private val fragment: BaseDialogFragment) : Runnable {
    override fun run() = fragment.showLoadingState(fragment.failLayout)
}

/** A bottom sheet's refresh ends (its progress value). */
class FragmentUiRunnable(private val kind: Int, private val fragment: ProgressFragment, private val progress: Int) : Runnable {
    override fun run() = (fragment as BaseFragment2).finishRefresh(progress)
}

/** A view model's dialog message over a dialog, with one OK button. */
class DialogUiRunnable(private val kind: Int, private val fragment: BaseDialogFragment, private val model: DialogMessageModel) : Runnable {
    override fun run() {
        ViewDialogUtils.showDialogFragment(
            fragment.childFragmentManager,
            CommonDialogModel(title = model.title, message = model.message, yesText = fragment.getString(R.string.ok)),
            null,
        )
    }
}
