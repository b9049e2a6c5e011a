/*
 * Binds the rows of the history detail sheet. There are thirteen CustomTextView rows, an inner
 * LinearLayout and a SimpleDraweeView for the hit pool image, all under a LinearLayout root. The
 * fields take short names such as amount, card and layout, and the constructor stores each view
 * under that name.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.evneren.hope4d.common.view.CustomTextView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * View binding for bottom_fragment_history_detail. Each field is the row of that name (amount is
 * amountTextView, card is methodTextView, layout is historyInfoParentLayout, ...).
 */
public final class HistoryDetailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CustomTextView amount;
    public final CustomTextView date;
    /**
     * layout is a separate LinearLayout inside rootView, so hiding it leaves the sheet's root on
     * screen.
     */
    public final LinearLayout layout;
    public final CustomTextView hitNumber;
    /**
     * hitPoolImage is the only image view, so its image is set through the SimpleDraweeView's own
     * calls, not as text.
     */
    public final SimpleDraweeView hitPoolImage;
    public final CustomTextView card;
    public final CustomTextView orderId;
    public final CustomTextView productName;
    public final CustomTextView promotion;
    public final CustomTextView remark;
    public final CustomTextView status;
    public final CustomTextView totalEligibleTurnover;
    public final CustomTextView transactionType;
    public final CustomTextView type;
    public final CustomTextView userNumber;

    /**
     * Apart from layout and hitPoolImage, every argument is a CustomTextView. A row passed in the
     * wrong position therefore compiles and shows its value under another label, such as a status
     * under remark.
     */
    public HistoryDetailBinding(LinearLayout rootView, CustomTextView amount, CustomTextView date, LinearLayout layout, CustomTextView hitNumber, SimpleDraweeView hitPoolImage, CustomTextView card, CustomTextView orderId, CustomTextView productName, CustomTextView promotion, CustomTextView remark, CustomTextView status, CustomTextView totalEligibleTurnover, CustomTextView transactionType, CustomTextView type, CustomTextView userNumber) {
        this.rootView = rootView;
        this.amount = amount;
        this.date = date;
        this.layout = layout;
        this.hitNumber = hitNumber;
        this.hitPoolImage = hitPoolImage;
        this.card = card;
        this.orderId = orderId;
        this.productName = productName;
        this.promotion = promotion;
        this.remark = remark;
        this.status = status;
        this.totalEligibleTurnover = totalEligibleTurnover;
        this.transactionType = transactionType;
        this.type = type;
        this.userNumber = userNumber;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
