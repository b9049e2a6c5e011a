package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.evneren.hope4d.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** The deposit screen's info dialog (its toolbar info item): how a deposit is made. */
class DepositDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.deposit)
            .setMessage(R.string.deposit_info)
            .setPositiveButton(R.string.ok, null)
            .create()
}
