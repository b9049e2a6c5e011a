package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.evneren.hope4d.common.view.CustomBetThreeKeyboard;

/**
 * View binding for activity_bet_three (also named BetThreeBinding).
 */
public final class ActivityBetThreeBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final EditText betThreeInputEditText;
    public final CustomBetThreeKeyboard betThreeKeyboard;
    public final FeatureBinding featureView;
    /** The same view as {@link #betThreeInputEditText}, under the name other code reads. */
    public final EditText numberEditText;
    /** The bet text as ActionHandler 3 sets it. */
    public final NumberRow numberLayout;
    /** The bet text's container, as SwitchingCallback 4 shows or hides it. */
    public final View clMasterContainer;
    /** The keyboard toggle of the feature bar, as SelectionAction 5 checks it. */
    public final OptionRow optionLayout;
    /** The submit button's text, as EventDispatcher 5 sets it. */
    public final android.widget.TextView titleTextView;

    public ActivityBetThreeBinding(RelativeLayout rootView, EditText betThreeInputEditText, CustomBetThreeKeyboard betThreeKeyboard, FeatureBinding featureView) {
        this.rootView = rootView;
        this.betThreeInputEditText = betThreeInputEditText;
        this.betThreeKeyboard = betThreeKeyboard;
        this.featureView = featureView;
        this.numberEditText = betThreeInputEditText;
        this.numberLayout = new NumberRow(betThreeInputEditText);
        this.clMasterContainer = (View) betThreeInputEditText.getParent();
        this.optionLayout = new OptionRow(featureView.clickView);
        this.titleTextView = featureView.submitButton;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /** The bet text field. */
    public static final class NumberRow {
        public final android.widget.TextView valueTextView;

        public NumberRow(android.widget.TextView valueTextView) {
            this.valueTextView = valueTextView;
        }
    }

    /** A checkable button of the screen. */
    public static final class OptionRow {
        public final com.google.android.material.button.MaterialButton checkButton;

        public OptionRow(com.google.android.material.button.MaterialButton checkButton) {
            this.checkButton = checkButton;
        }
    }
}
