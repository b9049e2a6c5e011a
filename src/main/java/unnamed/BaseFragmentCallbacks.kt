package unnamed

import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.rxjava3.functions.Consumer

/*
 * BaseFragment's own callbacks (the merged lambda classes it builds with itself as target).
 */

/**
 * Kind 2 (BaseFragment.observeViewModel, the view model's progress): the value marks the end of a
 * refresh, so the fragment's swipe-refresh indicator stops, on the UI thread.
 */
class ViewCallback(val kind: Int, val target: Any) : Consumer<Any> {
    override fun accept(value: Any) {
        val fragment = target as BaseFragment
        val activity = fragment.activity ?: return
        if (!activity.isFinishing) {
            activity.runOnUiThread { fragment.swipeRefreshLayout?.isRefreshing = false }
        }
    }
}

/** Kind 0 (BaseFragment.onViewCreated): a pull of the swipe-refresh layout emits refreshEvents. */
class RefreshListener(val kind: Int, val target: Any) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = (target as BaseFragment).refreshEvents.emit(Unit)
}

/** Kind 1 (BaseFragment.showMessage): shows [message] as a toast while the fragment is attached. */
class ShowMessageRunnable(val kind: Int, val target: Any, val message: String) : Runnable {
    override fun run() {
        val context = (target as BaseFragment).context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
