package unnamed

/**
 * The buttons of a CommonDialogFragment: confirm, cancel, and the close button or dismissal
 * (onDismiss and onDismissed are one). Each does nothing unless overridden.
 */
interface DialogCallback {
    fun onConfirm() {}

    fun onCancel() {}

    fun onDismissed() {}

    fun onDismiss() = onDismissed()
}
