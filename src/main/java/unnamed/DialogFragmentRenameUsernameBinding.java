/*
 * Holds the inflated views of the rename username dialog: an outer LinearLayout, a cancel button,
 * a confirm button and the username entry field. The constructor stores each view once in a public
 * final field.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.evneren.hope4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for dialog_fragment_rename_username.
 */
public final class DialogFragmentRenameUsernameBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton cancelButton;
    public final MaterialButton confirmButton;
    public final CustomSpinnerEditText usernameEditText;

    public DialogFragmentRenameUsernameBinding(LinearLayout rootView, MaterialButton cancelButton, MaterialButton confirmButton, CustomSpinnerEditText usernameEditText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.usernameEditText = usernameEditText;
    }

    /**
     * Returns the stored LinearLayout, typed more narrowly than the View that ViewBinding
     * declares.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
