/*
 * Gathers the views of the order confirmation screen for the code that fills it. The constructor
 * keeps the views it is given and finds two more under rootView by id: the total text, kept as
 * valueWidget, and the balance text, wrapped in a BalanceRow. Both lookups happen once, at
 * construction.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evneren.hope4d.common.view.CustomTextView;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for activity_bet_one_confirmation (also named BetOneConfirmationBinding).
 */
public final class ActivityBetOneConfirmationBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final BetRecyclerBinding betOneRecyclerViewLayout;
    public final MaterialButton confirmButton;
    public final CustomTextView dateTextView;
    public final RecyclerView poolRecyclerView;
    /** The order's total (totalAmountTextView), under the name CallbackDispatcher5 3 reads. */
    public final CustomTextView valueWidget;
    /** The balance left row, as ActionDispatcher2 4 reads it. */
    public final BalanceRow binding;

    public ActivityBetOneConfirmationBinding(LinearLayout rootView, BetRecyclerBinding betOneRecyclerViewLayout, MaterialButton confirmButton, CustomTextView dateTextView, RecyclerView poolRecyclerView) {
        this.rootView = rootView;
        this.betOneRecyclerViewLayout = betOneRecyclerViewLayout;
        this.confirmButton = confirmButton;
        this.dateTextView = dateTextView;
        this.poolRecyclerView = poolRecyclerView;
        // The view with id totalAmountTextView must be a CustomTextView, since the lookup's result
        // is cast to the field's type; if the id is missing, the field is null.
        this.valueWidget = rootView.findViewById(com.evneren.hope4d.R.id.totalAmountTextView);
        this.binding = new BalanceRow(rootView.findViewById(com.evneren.hope4d.R.id.tvRemainBalance));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /** The balance left after the order. */
    public static final class BalanceRow {
        /**
         * Set from the view with id tvRemainBalance, cast to TextView.
         */
        public final TextView tvRemainBalance;

        public BalanceRow(TextView tvRemainBalance) {
            this.tvRemainBalance = tvRemainBalance;
        }
    }
}
