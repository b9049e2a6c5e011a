/*
 * Gathers the main screen's views for direct access. The constructor stores each tab's background,
 * icon, layout and title for home, join now, login, profile and wallet, plus the live-chat layout
 * and the toolbar's own binding. It then finds the bar, fragment container and overlay by id under
 * the root.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for activity_main: the toolbar include and the bottom tabs.
 */
public final class MainBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View homeBackgroundView;
    public final ImageView homeImageView;
    public final ConstraintLayout homeLayout;
    public final TextView homeTextView;
    public final View joinNowBackgroundView;
    public final ImageView joinNowImageView;
    public final ConstraintLayout joinNowLayout;
    public final TextView joinNowTextView;
    /**
     * Live chat has only a layout here, with no icon, title or background of its own.
     */
    public final ConstraintLayout liveChatLayout;
    public final View loginBackgroundView;
    public final ImageView loginImageView;
    public final ConstraintLayout loginLayout;
    public final TextView loginTextView;
    public final View profileBackgroundView;
    public final ImageView profileImageView;
    public final ConstraintLayout profileLayout;
    public final TextView profileTextView;
    /**
     * The toolbar include keeps its own binding, so its views are reached through this field.
     */
    public final ToolbarLayoutBinding toolbarLayout;
    public final View walletBackgroundView;
    public final ImageView walletImageView;
    public final ConstraintLayout walletLayout;
    public final TextView walletTextView;
    /** The bottom tabs' bar (CallbackDispatcher2 20 hides it under the loading overlay). */
    public final View navLayout;
    /** The fragment container. */
    public final View contentLayout;
    /** The loading overlay (CallbackDispatcher2 20); loadingView (ActionHandler2 18) is the same view. */
    public final View overlayLayout;
    public final View loadingView;

    /**
     * Arguments are positional and many share a type, so swapping two of the same type still
     * compiles but binds the wrong view; keep the order of the field list.
     */
    public MainBinding(LinearLayout rootView, View homeBackgroundView, ImageView homeImageView, ConstraintLayout homeLayout, TextView homeTextView, View joinNowBackgroundView, ImageView joinNowImageView, ConstraintLayout joinNowLayout, TextView joinNowTextView, ConstraintLayout liveChatLayout, View loginBackgroundView, ImageView loginImageView, ConstraintLayout loginLayout, TextView loginTextView, View profileBackgroundView, ImageView profileImageView, ConstraintLayout profileLayout, TextView profileTextView, ToolbarLayoutBinding toolbarLayout, View walletBackgroundView, ImageView walletImageView, ConstraintLayout walletLayout, TextView walletTextView) {
        this.rootView = rootView;
        this.homeBackgroundView = homeBackgroundView;
        this.homeImageView = homeImageView;
        this.homeLayout = homeLayout;
        this.homeTextView = homeTextView;
        this.joinNowBackgroundView = joinNowBackgroundView;
        this.joinNowImageView = joinNowImageView;
        this.joinNowLayout = joinNowLayout;
        this.joinNowTextView = joinNowTextView;
        this.liveChatLayout = liveChatLayout;
        this.loginBackgroundView = loginBackgroundView;
        this.loginImageView = loginImageView;
        this.loginLayout = loginLayout;
        this.loginTextView = loginTextView;
        this.profileBackgroundView = profileBackgroundView;
        this.profileImageView = profileImageView;
        this.profileLayout = profileLayout;
        this.profileTextView = profileTextView;
        this.toolbarLayout = toolbarLayout;
        this.walletBackgroundView = walletBackgroundView;
        this.walletImageView = walletImageView;
        this.walletLayout = walletLayout;
        this.walletTextView = walletTextView;
        // These views are not passed in but looked up by id in the root's tree; findViewById
        // returns null when an id is absent, which leaves that field null.
        this.navLayout = rootView.findViewById(com.evneren.hope4d.R.id.navLayout);
        this.contentLayout = rootView.findViewById(com.evneren.hope4d.R.id.fragmentContainerLayout);
        this.overlayLayout = rootView.findViewById(com.evneren.hope4d.R.id.overlayLayout);
        // Must come after the overlay lookup, or loadingView would copy null.
        this.loadingView = this.overlayLayout;
    }

    /**
     * The root is the LinearLayout passed first, the same tree the id lookups search.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
