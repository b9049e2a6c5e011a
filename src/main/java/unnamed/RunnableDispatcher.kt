package unnamed

import android.view.View

/** Posted work by kind: 1 scrolls the deposit form to its end (after a receipt was picked). */
class RunnableDispatcher(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        if (kind == 1) (target as DepositBinding).scrollView.fullScroll(View.FOCUS_DOWN)
    }
}
