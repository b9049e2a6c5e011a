/*
 * Holds the register form's views: five input fields, the terms text and three buttons, each set
 * once by the constructor. RegisterFragment.createBinding builds it only after finding every view,
 * so no field is null in a binding it returns.
 */
package unnamed;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.evneren.hope4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for fragment_register, the Join-now tab (RegisterFragment).
 */
public final class RegisterBinding implements ViewBinding {
    /**
     * Returned by getRoot; the form's fields sit inside this scroll container.
     */
    public final NestedScrollView rootView;
    public final CustomSpinnerEditText fullNameEditText;
    public final CustomSpinnerEditText mobileEditText;
    /**
     * The OTP field; the mobile field's extra button, not this one, requests the code.
     */
    public final CustomSpinnerEditText otpEditText;
    public final CustomSpinnerEditText passwordEditText;
    public final CustomSpinnerEditText confirmPasswordEditText;
    public final TextView termsTextView;
    public final MaterialButton registerButton;
    /**
     * The social sign-up buttons; RegisterFragment starts Facebook and Google sign-in from them.
     */
    public final MaterialButton facebookRegisterButton;
    public final MaterialButton googleRegisterButton;

    public RegisterBinding(NestedScrollView rootView, CustomSpinnerEditText fullNameEditText, CustomSpinnerEditText mobileEditText, CustomSpinnerEditText otpEditText, CustomSpinnerEditText passwordEditText, CustomSpinnerEditText confirmPasswordEditText, TextView termsTextView, MaterialButton registerButton, MaterialButton facebookRegisterButton, MaterialButton googleRegisterButton) {
        this.rootView = rootView;
        this.fullNameEditText = fullNameEditText;
        this.mobileEditText = mobileEditText;
        this.otpEditText = otpEditText;
        this.passwordEditText = passwordEditText;
        this.confirmPasswordEditText = confirmPasswordEditText;
        this.termsTextView = termsTextView;
        this.registerButton = registerButton;
        this.facebookRegisterButton = facebookRegisterButton;
        this.googleRegisterButton = googleRegisterButton;
    }

    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}
