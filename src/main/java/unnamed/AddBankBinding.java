/*
 * Holds the add-bank form's views under a LinearLayout root: the bank, account name and account
 * number fields, all CustomSpinnerEditText, and the submit button. AddBankFragment.createBinding
 * finds each one by id and builds this only once all four are found, so none of these fields is
 * null in a binding made there.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.evneren.hope4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for fragment_add_bank (AddBankFragment).
 */
public final class AddBankBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CustomSpinnerEditText bankEditText;
    public final CustomSpinnerEditText accountNameEditText;
    public final CustomSpinnerEditText accountNumberEditText;
    public final MaterialButton submitButton;

    public AddBankBinding(LinearLayout rootView, CustomSpinnerEditText bankEditText, CustomSpinnerEditText accountNameEditText, CustomSpinnerEditText accountNumberEditText, MaterialButton submitButton) {
        this.rootView = rootView;
        this.bankEditText = bankEditText;
        this.accountNameEditText = accountNameEditText;
        this.accountNumberEditText = accountNumberEditText;
        this.submitButton = submitButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
