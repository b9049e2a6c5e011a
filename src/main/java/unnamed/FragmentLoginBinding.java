/*
 * Holds the login tab's views: two CustomSpinnerEditText fields, the forgot-password text, the
 * login button and the social card. All of them are given to the constructor and kept in final
 * fields.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evneren.hope4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for fragment_login, the Login tab (LoginFragment): the username and password
 * fields, forgot password, the login button and the social sign-in card.
 */
public final class FragmentLoginBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * The username and password fields have the same type, so swapping those two constructor
     * arguments compiles but makes each one read the other's input.
     */
    public final CustomSpinnerEditText usernameEditText;
    public final CustomSpinnerEditText passwordEditText;
    public final TextView forgotPasswordTextView;
    public final MaterialButton loginButton;
    /**
     * This field is typed LoginSocialBinding, not a View, so the card's views are reached through
     * that object's own fields.
     */
    public final LoginSocialBinding cardLayout;

    public FragmentLoginBinding(LinearLayout rootView, CustomSpinnerEditText usernameEditText, CustomSpinnerEditText passwordEditText, TextView forgotPasswordTextView, MaterialButton loginButton, LoginSocialBinding cardLayout) {
        this.rootView = rootView;
        this.usernameEditText = usernameEditText;
        this.passwordEditText = passwordEditText;
        this.forgotPasswordTextView = forgotPasswordTextView;
        this.loginButton = loginButton;
        this.cardLayout = cardLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
