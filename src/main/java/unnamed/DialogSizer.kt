package unnamed

import androidx.fragment.app.DialogFragment

/**
 * Sizes a shown dialog's window: setWidthPercent makes it [percent] of the screen width,
 * applyGravity places it.
 */
object DialogSizer {
    @JvmStatic
    fun setWidthPercent(dialogFragment: DialogFragment, percent: Int) {
        val window = dialogFragment.dialog?.window ?: return
        val width = dialogFragment.resources.displayMetrics.widthPixels * percent / 100
        window.setLayout(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    @JvmStatic
    fun applyGravity(dialogFragment: DialogFragment, gravity: Int) {
        // A popup placed at an edge spans the screen's width (wrapped, it shrank to its narrowest).
        dialogFragment.dialog?.window?.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogFragment.dialog?.window?.setGravity(gravity)
    }
}
