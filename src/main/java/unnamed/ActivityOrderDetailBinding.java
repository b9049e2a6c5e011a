package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evneren.hope4d.common.view.CustomTextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for activity_order_detail (also named OrderDetailBinding).
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CustomTextView betDateTextView;
    public final MaterialCardView betScriptCardView;
    public final MaterialTextView betScriptTextView;
    public final MaterialCardView betTwoScriptCardView;
    public final MaterialTextView betTwoScriptTextView;
    public final LinearLayout brandLinearLayout;
    public final LinearLayout myOrderNumberParentLayout;
    public final CustomTextView orderDateTextView;
    public final CustomTextView orderIdTextView;
    public final RecyclerView poolRecyclerView;
    public final ImageView printerImageView;
    public final CustomTextView statusTextView;
    public final CustomTextView totalAmountTextView;
    public final LinearLayout winNumberInnerLinearLayout;
    public final LinearLayout winNumberLinearLayout;
    /** The same view as {@link #orderIdTextView}, under the name other code reads. */
    public final CustomTextView idTextView;
    /** The same view as {@link #orderDateTextView}, under the name other code reads. */
    public final CustomTextView createdDateTextView;
    /** The same view as {@link #totalAmountTextView}, under the name other code reads. */
    public final CustomTextView betAmountTextView;
    /** The same view as {@link #myOrderNumberParentLayout}, under the name other code reads. */
    public final LinearLayout roundDetailLayout;
    /** The same view as {@link #winNumberInnerLinearLayout}, under the name other code reads. */
    public final LinearLayout winDataLayout;
    /** The same view as {@link #winNumberLinearLayout}, under the name other code reads. */
    public final LinearLayout winDataSectionView;
    /** The same view as {@link #betTwoScriptCardView}, under the name ActionHandler 17 reads. */
    public final MaterialCardView contentLayout;
    /** The same view as {@link #betTwoScriptTextView}, under the name ActionHandler 17 reads. */
    public final MaterialTextView contentTextView;
    /** The order's remark card and its text (CallbackDispatcher 18 shows a non-empty remark). */
    public final MaterialCardView remarkLayout;
    public final MaterialTextView remarkTextView;

    public ActivityOrderDetailBinding(LinearLayout rootView, CustomTextView betDateTextView, MaterialCardView betScriptCardView, MaterialTextView betScriptTextView, MaterialCardView betTwoScriptCardView, MaterialTextView betTwoScriptTextView, LinearLayout brandLinearLayout, LinearLayout myOrderNumberParentLayout, CustomTextView orderDateTextView, CustomTextView orderIdTextView, RecyclerView poolRecyclerView, ImageView printerImageView, CustomTextView statusTextView, CustomTextView totalAmountTextView, LinearLayout winNumberInnerLinearLayout, LinearLayout winNumberLinearLayout) {
        this.rootView = rootView;
        this.betDateTextView = betDateTextView;
        this.betScriptCardView = betScriptCardView;
        this.betScriptTextView = betScriptTextView;
        this.betTwoScriptCardView = betTwoScriptCardView;
        this.betTwoScriptTextView = betTwoScriptTextView;
        this.brandLinearLayout = brandLinearLayout;
        this.myOrderNumberParentLayout = myOrderNumberParentLayout;
        this.orderDateTextView = orderDateTextView;
        this.orderIdTextView = orderIdTextView;
        this.poolRecyclerView = poolRecyclerView;
        this.printerImageView = printerImageView;
        this.statusTextView = statusTextView;
        this.totalAmountTextView = totalAmountTextView;
        this.winNumberInnerLinearLayout = winNumberInnerLinearLayout;
        this.winNumberLinearLayout = winNumberLinearLayout;
        this.idTextView = orderIdTextView;
        this.createdDateTextView = orderDateTextView;
        this.betAmountTextView = totalAmountTextView;
        this.roundDetailLayout = myOrderNumberParentLayout;
        this.winDataLayout = winNumberInnerLinearLayout;
        this.winDataSectionView = winNumberLinearLayout;
        this.contentLayout = betTwoScriptCardView;
        this.contentTextView = betTwoScriptTextView;
        this.remarkLayout = rootView.findViewById(com.evneren.hope4d.R.id.remarkLayout);
        this.remarkTextView = rootView.findViewById(com.evneren.hope4d.R.id.remarkTextView);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
