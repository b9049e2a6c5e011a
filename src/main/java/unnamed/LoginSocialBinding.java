/*
 * Holds the views of a social sign-in card, the card and its two sign-in buttons, each passed to
 * the constructor and never reassigned.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * The social sign-in card of fragment_login: Facebook and Google.
 */
public final class LoginSocialBinding implements ViewBinding {
    public final MaterialCardView cardView;
    public final MaterialButton facebookLoginButton;
    public final MaterialButton googleLoginButton;

    public LoginSocialBinding(MaterialCardView cardView, MaterialButton facebookLoginButton, MaterialButton googleLoginButton) {
        this.cardView = cardView;
        this.facebookLoginButton = facebookLoginButton;
        this.googleLoginButton = googleLoginButton;
    }

    /**
     * The card is the root, so attaching this binding attaches the card with both buttons inside
     * it.
     */
    @Override
    public MaterialCardView getRoot() {
        return this.cardView;
    }
}
