package unnamed

import androidx.fragment.app.DialogFragment

/**
 * Sizes a shown dialog's window: setSize (setDialogWidth) makes it [percent] of the screen width,
 * applyGravity places it. DialogUtils is this object.
 */
object DialogSizer {
    @JvmStatic
    fun setSize(dialogFragment: DialogFragment, percent: Int) {
        val window = dialogFragment.dialog?.window ?: return
        val width = dialogFragment.resources.displayMetrics.widthPixels * percent / 100
        window.setLayout(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    @JvmStatic
    fun setWidthPercent(dialogFragment: DialogFragment, percent: Int) = setSize(dialogFragment, percent)

    @JvmStatic
    fun setDialogWidth(dialogFragment: DialogFragment, percent: Int) = setSize(dialogFragment, percent)

    @JvmStatic
    fun applyGravity(dialogFragment: DialogFragment, gravity: Int) {
        // A popup placed at an edge spans the screen's width (wrapped, it shrank to its narrowest).
        dialogFragment.dialog?.window?.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogFragment.dialog?.window?.setGravity(gravity)
    }
}

typealias DialogUtils = DialogSizer
