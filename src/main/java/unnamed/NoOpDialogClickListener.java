/*
 * Dialog click listener whose onClick reads IntegrationValidatorDialogRowItem.a into a local and
 * takes no other action, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import io.branch.referral.validators.IntegrationValidatorDialogRowItem;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int rowItemValue = IntegrationValidatorDialogRowItem.a;
    }
}
