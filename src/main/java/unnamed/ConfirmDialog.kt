package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import com.evneren.hope4d.base.CommonDialogModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The app's confirm dialog (shown by ViewDialogUtils.showDialogFragment): the CommonDialogModel in
 * the "OBJECT" argument gives its texts, [dialogCallback] hears the buttons. Closing it any other
 * way (back, outside touch when allowed) goes through CallbackDispatcher 4 kind 3, which tells the
 * callback and dismisses.
 */
open class ConfirmDialog : DialogFragment() {

    @JvmField
    var dialogCallback: DialogCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val model = BundleCompat.getParcelable(requireArguments(), "OBJECT", CommonDialogModel::class.java)
            ?: CommonDialogModel()
        isCancelable = model.isOutsideTouch
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(model.title)
            .setMessage(model.message)
            .setPositiveButton(model.yesText) { _, _ -> dialogCallback?.onConfirm() }
        model.image?.let { builder.setIcon(it) }
        model.noText?.let { builder.setNegativeButton(it) { _, _ -> dialogCallback?.onCancel() } }
        return builder.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        CallbackDispatcher4(3, this).invoke(Unit)
    }

    fun dismissDialog() = dismissAllowingStateLoss()
}

typealias CommonDialogFragment = ConfirmDialog
