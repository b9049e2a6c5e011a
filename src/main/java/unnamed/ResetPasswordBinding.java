/*
 * Holds the reset-password screen's root layout, mobile field and reset button as final fields,
 * set once in the constructor; getRoot hands back the same root for whatever attaches the binding.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.evneren.hope4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for activity_reset_password.
 */
public final class ResetPasswordBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final CustomSpinnerEditText mobileEditText;
    public final MaterialButton resetPasswordButton;

    /** The int argument is not used. */
    public ResetPasswordBinding(RelativeLayout rootView, CustomSpinnerEditText mobileEditText, MaterialButton resetPasswordButton, int unused) {
        this.rootView = rootView;
        this.mobileEditText = mobileEditText;
        this.resetPasswordButton = resetPasswordButton;
    }

    /**
     * Returning RelativeLayout rather than View narrows ViewBinding's return type, so callers get
     * the layout without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
