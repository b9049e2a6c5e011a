/*
 * Holds the daily check-in dialog's views, which DailyCheckInFragment.createBinding builds once
 * every view is found; the root is the inflated view cast to LinearLayout.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for dialog_fragment_daily_check_in (DailyCheckInFragment).
 */
public final class DailyCheckInBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView titleTextView;
    public final RecyclerView giftRecyclerView;
    public final TextView messageTextView;
    public final TextView rewardTextView;
    public final MaterialButton checkInButton;
    public final TextView termsTextView;

    /**
     * Arguments must arrive in the order createBinding passes them; four of them are TextViews, so
     * swapping two would still compile but put text in the wrong view.
     */
    public DailyCheckInBinding(LinearLayout rootView, TextView titleTextView, RecyclerView giftRecyclerView, TextView messageTextView, TextView rewardTextView, MaterialButton checkInButton, TextView termsTextView) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.giftRecyclerView = giftRecyclerView;
        this.messageTextView = messageTextView;
        this.rewardTextView = rewardTextView;
        this.checkInButton = checkInButton;
        this.termsTextView = termsTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
