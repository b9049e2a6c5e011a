package unnamed

import android.widget.Toast

/** BaseFragment's string-resource message (SelectionAction kind 2, errorEvent), shown on the UI thread. */
class UiUpdateRunnable(val kind: Int, val fragment: BaseFragment, @androidx.annotation.StringRes val message: Int) : Runnable {
    override fun run() {
        val context = fragment.context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
