package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.evneren.hope4d.common.view.CustomBetTwoKeyboard;
import com.evneren.hope4d.common.view.CustomProviderKeyboard;

/**
 * View binding for activity_bet_two (also named BetTwoBinding).
 */
public final class ActivityBetTwoBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayout betTwoItemLinearLayout;
    public final CustomBetTwoKeyboard betTwoKeyboard;
    public final FeatureBinding featureView;
    public final CustomProviderKeyboard providerKeyboard;
    public final LinearLayout rootLayout;
    /** The same view as {@link #providerKeyboard}, under the name other code reads. */
    public final CustomProviderKeyboard keyboardView;
    /** The pool keyboard, as ActionHandler 4 resets its state. */
    public final CustomProviderKeyboard betView;
    /** The pool keyboard, as ActionHandler2 4 shows it again. */
    public final CustomProviderKeyboard content;
    /** The rows, as ActionDispatcher2 6 writes one. */
    public final LinearLayout container;
    /** The submit button's text, as CallbackDispatcher5 4 sets it. */
    public final TitleRow includeLayout;
    /** The submit button, as CallbackDispatcher 5 makes it active. */
    public final ActionRow actionView;
    /** The same view as {@link #rootLayout}, under the name SelectionAction 6 reads. */
    public final LinearLayout contentLayout;
    /** The same view as {@link #betTwoKeyboard} (the keypad), under the name EventDispatcher 6 reads. */
    public final CustomBetTwoKeyboard visibilityView;
    /** The keyboard toggle of the feature bar, as TaskDispatcher 5 checks it. */
    public final SwitchRow switchBlock;
    /** The rows, as TaskDispatcher 5 shows or hides them. */
    public final ActionRow emptyBlock;
    /** The submit button, as SwitchingCallback 5 shows it. */
    public final View btnBetLayout;

    public ActivityBetTwoBinding(RelativeLayout rootView, LinearLayout betTwoItemLinearLayout, CustomBetTwoKeyboard betTwoKeyboard, FeatureBinding featureView, CustomProviderKeyboard providerKeyboard, LinearLayout rootLayout) {
        this.rootView = rootView;
        this.betTwoItemLinearLayout = betTwoItemLinearLayout;
        this.betTwoKeyboard = betTwoKeyboard;
        this.featureView = featureView;
        this.providerKeyboard = providerKeyboard;
        this.rootLayout = rootLayout;
        this.keyboardView = providerKeyboard;
        this.betView = providerKeyboard;
        this.content = providerKeyboard;
        this.container = betTwoItemLinearLayout;
        this.includeLayout = new TitleRow(featureView.submitButton);
        this.actionView = new ActionRow(featureView.submitButton);
        this.contentLayout = rootLayout;
        this.visibilityView = betTwoKeyboard;
        this.switchBlock = new SwitchRow(featureView.clickView);
        this.emptyBlock = new ActionRow(betTwoItemLinearLayout);
        this.btnBetLayout = featureView.submitButton;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /** A text of the screen. */
    public static final class TitleRow {
        public final android.widget.TextView textView;

        public TitleRow(android.widget.TextView textView) {
            this.textView = textView;
        }
    }

    /** A view that a branch makes active (enabled) or shows. */
    public static final class ActionRow {
        public final View view;

        public ActionRow(View view) {
            this.view = view;
        }

        public void setActive(boolean active) {
            view.setEnabled(active);
        }

        public void setVisible(boolean visible) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** A checkable button of the screen. */
    public static final class SwitchRow {
        public final com.google.android.material.button.MaterialButton switchView;

        public SwitchRow(com.google.android.material.button.MaterialButton switchView) {
            this.switchView = switchView;
        }
    }
}
