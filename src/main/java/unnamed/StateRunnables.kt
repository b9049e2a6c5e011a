package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import com.evneren.hope4d.R
import com.evneren.hope4d.base.CommonDialogModel
import com.evneren.hope4d.base.DialogMessageModel

/*
 * The screen-state runnables the base screens' loading and message consumers post to the UI
 * thread (ClickActionHandler kind 2 for BaseFragment, EventDispatcher kind 2 for
 * BaseDialogFragment, CallbackDispatcher3 kinds 2-4). The kind argument is the merged class's own
 * and does not change what they do; target is the screen.
 */

/** Shows [layout] of the screen's state layouts (null hides them all). */
private fun showState(target: Any, layout: (StateLayouts) -> LinearLayout?) {
    when (target) {
        is BaseFragment -> target.showLoadingState(layout(StateLayouts(target.loadingLayout, target.emptyLayout)))
        is BaseDialogFragment -> target.showLoadingState(layout(StateLayouts(target.loadingLayout, target.emptyLayout)))
    }
}

private class StateLayouts(val loading: LinearLayout?, val empty: LinearLayout?)

/** Nothing to show: the empty layout. */
class HistoryEmptyRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() = showState(target) { it.empty }
}

/** Loading done: the state layouts hidden. */
class HistoryDoneRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        showState(target) { null }
        when (target) {
            is BaseFragment -> target.connectionRootLayout?.visibility = View.GONE
            is BaseDialogFragment -> target.connectionRootLayout?.visibility = View.GONE
        }
    }
}

/** Loading behind the swipe refresh: its spinner turns. */
class HistoryRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (target) {
            is BaseFragment -> target.swipeRefreshLayout?.isRefreshing = true
            is BaseDialogFragment -> target.swipeRefreshLayout?.isRefreshing = true
        }
    }
}

/** Full-screen loading: the loading layout. */
class HistoryRefreshRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() = showState(target) { it.loading }
}

/** The request failed and the screen shows the error itself: the state layouts hidden. */
class HistoryRetryRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() = showState(target) { null }
}

/** A message for a BaseFragment (its toast). */
class AlertRunnable(private val kind: Int, private val fragment: Any, private val message: String) : Runnable {
    override fun run() = (fragment as BaseFragment).showMessage(message)
}

/** A message for a BaseDialogFragment (a toast). */
class MessageRunnable(private val kind: Int, private val fragment: Any, private val message: String) : Runnable {
    override fun run() {
        val dialog = fragment as BaseDialogFragment
        Toast.makeText(dialog.requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}

/**
 * With a message: the view model's dialog message on a bottom sheet (BaseFragment2), with one OK
 * button. Without: the loading layout of a BaseDialogFragment.
 */
class DialogRunnable(private val kind: Int, private val fragment: Any, private val model: DialogMessageModel? = null) : Runnable {
    override fun run() {
        if (model == null) {
            showState(fragment) { it.loading }
            return
        }
        val sheet = fragment as BaseFragment2
        ViewDialogUtils.showDialogFragment(
            sheet.childFragmentManager,
            CommonDialogModel(title = model.title, message = model.message, yesText = sheet.getString(R.string.ok)),
            null,
        )
    }
}
