package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for fragment_referral_user_detail (also named ReferralUserDetailBinding).
 */
public final class FragmentReferralUserDetailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialTextView lastLoginTextView;
    public final MaterialButton renameButton;
    public final MaterialTextView totalTurnoverYesterdayTextView;
    public final MaterialButton transferButton;
    public final MaterialTextView usernameTextView;
    /** The same view as {@link #usernameTextView}, under the name other code reads. */
    public final MaterialTextView tvUsername;
    /** The same view as {@link #lastLoginTextView}, under the name other code reads. */
    public final MaterialTextView tvLastDepositDate;
    /** The same view as {@link #totalTurnoverYesterdayTextView}, under the name other code reads. */
    public final MaterialTextView tvTotalTurnover;

    public FragmentReferralUserDetailBinding(LinearLayout rootView, MaterialTextView lastLoginTextView, MaterialButton renameButton, MaterialTextView totalTurnoverYesterdayTextView, MaterialButton transferButton, MaterialTextView usernameTextView) {
        this.rootView = rootView;
        this.lastLoginTextView = lastLoginTextView;
        this.renameButton = renameButton;
        this.totalTurnoverYesterdayTextView = totalTurnoverYesterdayTextView;
        this.transferButton = transferButton;
        this.usernameTextView = usernameTextView;
        this.tvUsername = usernameTextView;
        this.tvLastDepositDate = lastLoginTextView;
        this.tvTotalTurnover = totalTurnoverYesterdayTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
