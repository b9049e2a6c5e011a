/*
 * Holds the views of the change-password screen: the root, the current, new and confirm password
 * fields, and the submit button. The constructor keeps them as passed, and getRoot returns the
 * root layout.
 */
package unnamed;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.evneren.hope4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for activity_change_password.
 */
public final class ChangePasswordBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * The three password fields share one widget type, CustomSpinnerEditText.
     */
    public final CustomSpinnerEditText currentPasswordEditText;
    public final CustomSpinnerEditText newPasswordEditText;
    public final CustomSpinnerEditText confirmPasswordEditText;
    public final MaterialButton submitButton;

    public ChangePasswordBinding(RelativeLayout rootView, CustomSpinnerEditText currentPasswordEditText, CustomSpinnerEditText newPasswordEditText, CustomSpinnerEditText confirmPasswordEditText, MaterialButton submitButton) {
        this.rootView = rootView;
        this.currentPasswordEditText = currentPasswordEditText;
        this.newPasswordEditText = newPasswordEditText;
        this.confirmPasswordEditText = confirmPasswordEditText;
        this.submitButton = submitButton;
    }

    @Override
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout root.
        return this.rootView;
    }
}
