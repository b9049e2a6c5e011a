/*
 * Gathers the views of the Bet One screen so that screen code reaches them through fields instead
 * of looking them up. The constructor takes the views and nested bindings of the inflated layout,
 * then fills a second set of fields from them: plain aliases of views it was given, views it finds
 * by id under rootView, and small holder objects that wrap one view or a group of views. Several
 * names therefore point at the same view, so a change made through one of them shows through all
 * of them. Every field is final and is set once, in the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for activity_bet_one (also named BetOneBinding).
 */
public final class ActivityBetOneBinding implements ViewBinding {
    /**
     * The root of the layout; the constructor's id lookups search under it, and getRoot returns
     * it.
     */
    public final LinearLayout rootView;
    public final MaterialTextView a1AmountTextView;
    public final LinearLayout a1LinearLayout;
    public final MaterialTextView a2AmountTextView;
    public final LinearLayout a2LinearLayout;
    public final MaterialTextView a3AmountTextView;
    public final LinearLayout a3LinearLayout;
    public final MaterialTextView a4AmountTextView;
    public final LinearLayout a4LinearLayout;
    public final MaterialTextView a5AmountTextView;
    public final LinearLayout a5LinearLayout;
    public final LinearLayout a6AbcLinearLayout;
    public final MaterialTextView a6AmountTextView;
    public final MaterialTextView a6LabelTextView;
    public final MaterialTextView abcAmountTextView;
    public final MaterialTextView abcLabelTextView;
    public final MaterialButton betButton;
    public final MaterialTextView betDateLayout;
    /**
     * Nested binding of the included list layout, the same binding type that the confirmation
     * screen uses.
     */
    public final BetRecyclerBinding betOneRecyclerViewLayout;
    public final MaterialTextView bigAmountTextView;
    public final LinearLayout bigLinearLayout;
    public final LinearLayout bigSmallLinearLayout;
    public final MaterialCardView boxCardView;
    public final View boxDividerView;
    public final MaterialTextView boxTextView;
    public final MaterialButton clearButton;
    public final MaterialCardView iBoxCardView;
    public final MaterialTextView iBoxTextView;
    public final View iboxDividerView;
    /**
     * Nested binding of the keypad include; the constructor takes its keyboardLayout view for
     * betInputWidget and four of its keys for selectionLayout.
     */
    public final KeyboardBinding keyboardLayout;
    public final NestedScrollView nestedScrollView;
    public final MaterialCardView numberSetCardView;
    public final LinearLayout numberSetParentLayout;
    public final RecyclerView numberTypeRecyclerView;
    public final RecyclerView poolRecyclerView;
    public final RecyclerView providerTabRecyclerView;
    public final View providerView;
    /**
     * rvCardView and rvTextView are exposed again as betCardView and betTextView.
     */
    public final MaterialCardView rvCardView;
    public final MaterialTextView rvTextView;
    public final MaterialTextView smallAmountTextView;
    public final LinearLayout smallLinearLayout;
    /**
     * Nested binding of the toolbar include; its titleTextView is also exposed as numberTextView.
     */
    public final ToolbarBinding toolbarLayout;
    /** The same view as {@link #numberSetParentLayout}, under the name other code reads. */
    public final LinearLayout viewGroupInputNumber;
    /** The subtotal row under the list (the subtotalLayout include). */
    public final Summary summaryLayout;
    /** The draw date field, as SwitchingCallback 1 reads it. */
    public final DateField illustrationTwo;
    /** The keypad, as CallbackDispatcher5 2 hides it. */
    public final InputWidget betInputWidget;
    /** The keys that change while a round is being edited (UiUpdateConsumer 0). */
    public final Selection selectionLayout;
    /** The RV toggle, as CallbackDispatcher6 1 styles it. */
    public final MaterialCardView betCardView;
    public final MaterialTextView betTextView;
    /** The toolbar title, as ActionHandler 1 sets it. */
    public final MaterialTextView numberTextView;
    /** The amount fields and rows BetOneViewUpdater shows or hides for each number length. */
    public final View option1Menu;
    /**
     * option2Menu to option6Menu are the A1 to A5 rows, a1LinearLayout through a5LinearLayout in
     * that order.
     */
    public final View option2Menu;
    public final View option3Menu;
    public final View option4Menu;
    public final View option5Menu;
    public final View option6Menu;
    /**
     * storedInfoTextView is the Big row (bigLinearLayout), and optionRA is the Small row
     * (smallLinearLayout).
     */
    public final View storedInfoTextView;
    public final View optionRA;
    /**
     * permutationButton is the ABC card, found by id abcCardView; hOptionRATextView and
     * headOptionPermutationTextView are the A6 and ABC labels.
     */
    public final View permutationButton;
    public final TextView hOptionRATextView;
    public final TextView headOptionPermutationTextView;
    /**
     * option1Container and option2Container are the Box and iBox cards; topMainLayout,
     * subAmountItemContainer and superAmountItemContainer are the Box, iBox and ABC dividers.
     */
    public final View option1Container;
    public final View option2Container;
    public final View topMainLayout;
    public final View subAmountItemContainer;
    /**
     * superAmountItemContainer comes from the abcDividerView lookup, not from a parameter, unlike
     * the Box and iBox dividers.
     */
    public final View superAmountItemContainer;
    /** The A amount, as BetOneViewUpdater shows an amount. */
    public final MaterialTextView totalCostTextView;

    /**
     * Stores each given view or nested binding unchanged, then fills the remaining fields with
     * copies of parameters, wrappers around them, or views found by id under rootView.
     * findViewById returns null when an id is absent, so the looked-up fields can be null, while
     * the rest hold exactly what the caller passed.
     */
    public ActivityBetOneBinding(LinearLayout rootView, MaterialTextView a1AmountTextView, LinearLayout a1LinearLayout, MaterialTextView a2AmountTextView, LinearLayout a2LinearLayout, MaterialTextView a3AmountTextView, LinearLayout a3LinearLayout, MaterialTextView a4AmountTextView, LinearLayout a4LinearLayout, MaterialTextView a5AmountTextView, LinearLayout a5LinearLayout, LinearLayout a6AbcLinearLayout, MaterialTextView a6AmountTextView, MaterialTextView a6LabelTextView, MaterialTextView abcAmountTextView, MaterialTextView abcLabelTextView, MaterialButton betButton, MaterialTextView betDateLayout, BetRecyclerBinding betOneRecyclerViewLayout, MaterialTextView bigAmountTextView, LinearLayout bigLinearLayout, LinearLayout bigSmallLinearLayout, MaterialCardView boxCardView, View boxDividerView, MaterialTextView boxTextView, MaterialButton clearButton, MaterialCardView iBoxCardView, MaterialTextView iBoxTextView, View iboxDividerView, KeyboardBinding keyboardLayout, NestedScrollView nestedScrollView, MaterialCardView numberSetCardView, LinearLayout numberSetParentLayout, RecyclerView numberTypeRecyclerView, RecyclerView poolRecyclerView, RecyclerView providerTabRecyclerView, View providerView, MaterialCardView rvCardView, MaterialTextView rvTextView, MaterialTextView smallAmountTextView, LinearLayout smallLinearLayout, ToolbarBinding toolbarLayout) {
        this.rootView = rootView;
        this.a1AmountTextView = a1AmountTextView;
        this.a1LinearLayout = a1LinearLayout;
        this.a2AmountTextView = a2AmountTextView;
        this.a2LinearLayout = a2LinearLayout;
        this.a3AmountTextView = a3AmountTextView;
        this.a3LinearLayout = a3LinearLayout;
        this.a4AmountTextView = a4AmountTextView;
        this.a4LinearLayout = a4LinearLayout;
        this.a5AmountTextView = a5AmountTextView;
        this.a5LinearLayout = a5LinearLayout;
        this.a6AbcLinearLayout = a6AbcLinearLayout;
        this.a6AmountTextView = a6AmountTextView;
        this.a6LabelTextView = a6LabelTextView;
        this.abcAmountTextView = abcAmountTextView;
        this.abcLabelTextView = abcLabelTextView;
        this.betButton = betButton;
        this.betDateLayout = betDateLayout;
        this.betOneRecyclerViewLayout = betOneRecyclerViewLayout;
        this.bigAmountTextView = bigAmountTextView;
        this.bigLinearLayout = bigLinearLayout;
        this.bigSmallLinearLayout = bigSmallLinearLayout;
        this.boxCardView = boxCardView;
        this.boxDividerView = boxDividerView;
        this.boxTextView = boxTextView;
        this.clearButton = clearButton;
        this.iBoxCardView = iBoxCardView;
        this.iBoxTextView = iBoxTextView;
        this.iboxDividerView = iboxDividerView;
        this.keyboardLayout = keyboardLayout;
        this.nestedScrollView = nestedScrollView;
        this.numberSetCardView = numberSetCardView;
        this.numberSetParentLayout = numberSetParentLayout;
        this.numberTypeRecyclerView = numberTypeRecyclerView;
        this.poolRecyclerView = poolRecyclerView;
        this.providerTabRecyclerView = providerTabRecyclerView;
        this.providerView = providerView;
        this.rvCardView = rvCardView;
        this.rvTextView = rvTextView;
        this.smallAmountTextView = smallAmountTextView;
        this.smallLinearLayout = smallLinearLayout;
        this.toolbarLayout = toolbarLayout;
        this.viewGroupInputNumber = numberSetParentLayout;
        // The totalAmountText view is looked up once here and cast to TextView to fit Summary, so
        // that id must name a TextView under rootView.
        this.summaryLayout = new Summary(rootView.findViewById(com.evneren.hope4d.R.id.totalAmountText));
        // DateField wraps the draw date text, betDateLayout, rather than a separate view.
        this.illustrationTwo = new DateField(betDateLayout);
        // The keypad's content is the keyboardLayout view held by the keypad include's binding.
        this.betInputWidget = new InputWidget(keyboardLayout.keyboardLayout);
        // The argument order fixes which key fills which role; putting add or clear first would
        // make them the selected keys.
        this.selectionLayout = new Selection(keyboardLayout.keypadSaveLinearLayout, keyboardLayout.keypadBack,
                keyboardLayout.keypadAddLinearLayout, keyboardLayout.keypadClear);
        this.betCardView = rvCardView;
        this.betTextView = rvTextView;
        this.numberTextView = toolbarLayout.titleTextView;
        // 4 digits show Big, Small, A and A1-A5; 3 digits A, A1, A2 and ABC (Big and Small stay);
        // 2 digits Big and Small; 5 and 6 digits Big, A and A5, without Box and iBox.
        this.storedInfoTextView = bigLinearLayout;
        this.optionRA = smallLinearLayout;
        // option1Menu is the A6 card, found by id a6CardView rather than passed in.
        this.option1Menu = rootView.findViewById(com.evneren.hope4d.R.id.a6CardView);
        this.option2Menu = a1LinearLayout;
        this.option3Menu = a2LinearLayout;
        this.option4Menu = a3LinearLayout;
        this.option5Menu = a4LinearLayout;
        this.option6Menu = a5LinearLayout;
        this.permutationButton = rootView.findViewById(com.evneren.hope4d.R.id.abcCardView);
        this.hOptionRATextView = a6LabelTextView;
        this.headOptionPermutationTextView = abcLabelTextView;
        this.option1Container = boxCardView;
        this.option2Container = iBoxCardView;
        this.topMainLayout = boxDividerView;
        this.subAmountItemContainer = iboxDividerView;
        this.superAmountItemContainer = rootView.findViewById(com.evneren.hope4d.R.id.abcDividerView);
        // totalCostTextView is the same view as a6AmountTextView, so writing through either name
        // changes the same text.
        this.totalCostTextView = a6AmountTextView;
    }

    /**
     * Returns the rootView given to the constructor, typed as LinearLayout.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /** The subtotal row. */
    public static final class Summary {
        /**
         * Holds the view found by id totalAmountText.
         */
        public final TextView totalAmountText;

        public Summary(TextView totalAmountText) {
            this.totalAmountText = totalAmountText;
        }
    }

    /** The draw date field. */
    public static final class DateField {
        /**
         * Holds betDateLayout, the draw date text.
         */
        public final TextView number0ValueTextView;

        public DateField(TextView number0ValueTextView) {
            this.number0ValueTextView = number0ValueTextView;
        }
    }

    /** The keypad. */
    public static final class InputWidget {
        /**
         * Holds the keypad include's keyboardLayout view.
         */
        public final View contentView;

        public InputWidget(View contentView) {
            this.contentView = contentView;
        }
    }

    /** Save and Back show while a round is edited; Add and Clear otherwise. */
    public static final class Selection {
        /**
         * selectedPrimaryView and selectedSecondaryView are the save and back keys, and
         * idlePrimaryView and idleSecondaryView are the add and clear keys, in constructor
         * argument order.
         */
        public final View selectedPrimaryView;
        public final View selectedSecondaryView;
        public final View idlePrimaryView;
        public final View idleSecondaryView;

        public Selection(View selectedPrimaryView, View selectedSecondaryView, View idlePrimaryView, View idleSecondaryView) {
            this.selectedPrimaryView = selectedPrimaryView;
            this.selectedSecondaryView = selectedSecondaryView;
            this.idlePrimaryView = idlePrimaryView;
            this.idleSecondaryView = idleSecondaryView;
        }
    }
}
