/*
 * Gives callers the root LinearLayout and four MaterialTextView rows of a bonus commission detail,
 * so they can fill the amount, date, status and transaction text without looking up ids. The
 * constructor only stores the views it is given and checks none of them for null.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for fragment_bonus_commission_detail.
 */
public final class FragmentBonusCommissionDetailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialTextView amountTextView;
    public final MaterialTextView dateTextView;
    public final MaterialTextView statusTextView;
    public final MaterialTextView transactionTextView;

    /**
     * The four text views share one type, so passing two of them in swapped order still compiles
     * and fills the wrong row.
     */
    public FragmentBonusCommissionDetailBinding(LinearLayout rootView, MaterialTextView amountTextView, MaterialTextView dateTextView, MaterialTextView statusTextView, MaterialTextView transactionTextView) {
        this.rootView = rootView;
        this.amountTextView = amountTextView;
        this.dateTextView = dateTextView;
        this.statusTextView = statusTextView;
        this.transactionTextView = transactionTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
