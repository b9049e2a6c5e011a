/*
 * Holds the views of the social sign-up dialog's layout, so the dialog reaches them without
 * looking them up again. The dialog builds it in createBinding only once every view has been
 * found, and getRoot returns the LinearLayout the dialog shows.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for dialog_fragment_social_register (SocialRegisterDialog).
 */
public final class SocialRegisterBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView nameTextView;
    public final TextView emailTextView;
    /**
     * The dialog sends taps on this text to ActionHandler2 kind 28 on the view model.
     */
    public final TextView termsTextView;
    public final MaterialButton confirmButton;
    public final MaterialButton cancelButton;

    public SocialRegisterBinding(LinearLayout rootView, TextView nameTextView, TextView emailTextView, TextView termsTextView, MaterialButton confirmButton, MaterialButton cancelButton) {
        this.rootView = rootView;
        this.nameTextView = nameTextView;
        this.emailTextView = emailTextView;
        this.termsTextView = termsTextView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
