package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evneren.hope4d.common.view.CustomSpinnerEditText;
import com.evneren.hope4d.common.view.CustomTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for activity_deposit.
 */
public final class DepositBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CustomSpinnerEditText amountEditText;
    public final CustomTextView bankAccountCustomTextView;
    public final LinearLayout bankContentDetailsLinearLayout;
    public final CustomTextView bankCustomTextView;
    public final CustomTextView bankHolderCustomTextView;
    public final LinearLayout bankLinearLayout;
    public final RecyclerView bankRecyclerView;
    public final LinearLayout bankTransferCardView;
    public final LinearLayout bankTransferMethodLinearLayout;
    public final LinearLayout bottomContentLinearLayout;
    public final LinearLayout contactLinearLayout;
    public final MaterialButton contactSupportButton;
    public final NestedScrollView contentScrollView;
    public final ImageView copyImageView;
    public final MaterialCardView extraInfoCardView;
    public final MaterialTextView extraInfoTextView;
    public final MaterialTextView fileNameText;
    public final CustomTextView maxTextView;
    public final MaterialTextView minAmountTextView;
    public final CustomTextView minTextView;
    public final MaterialTextView noticeTextView;
    public final LinearLayout paymentGatewayCardView;
    public final LinearLayout paymentGatewayContentDetailsLinearLayout;
    public final LinearLayout paymentGatewayLinearLayout;
    public final LinearLayout paymentGatewayMethodLinearLayout;
    public final RecyclerView paymentGatewayRecyclerView;
    public final ConstraintLayout qrConstraintLayout;
    public final SimpleDraweeView qrImageView;
    public final ImageView qrVisibilityImageView;
    public final ImageView removeFileImageView;
    public final MaterialButton submitButton;
    public final ImageView uploadReceiptImage;
    /** The same view as {@link #bankCustomTextView}, under the name other code reads. */
    public final CustomTextView bankNameText;
    /** The same view as {@link #bankHolderCustomTextView}, under the name other code reads. */
    public final CustomTextView bankHolderNameText;
    /** The same view as {@link #bankAccountCustomTextView}, under the name other code reads. */
    public final CustomTextView bankAccNoText;
    /** The same view as {@link #qrImageView}, under the name other code reads. */
    public final SimpleDraweeView qrCodeImageView;
    /** The same view as {@link #bankContentDetailsLinearLayout}, under the name other code reads. */
    public final LinearLayout bankDetailLayout;
    /** The same view as {@link #minAmountTextView}, under the name other code reads. */
    public final MaterialTextView minimumAmountTextView;
    /** The same view as {@link #extraInfoCardView}, under the name other code reads. */
    public final MaterialCardView bankInfoCardView;
    /** The same view as {@link #extraInfoTextView}, under the name other code reads. */
    public final MaterialTextView bankInfoTextView;
    /** The same view as {@link #extraInfoCardView}, under the name other code reads. */
    public final MaterialCardView extraInfoLayout;
    /** The same view as {@link #extraInfoCardView}, under the name other code reads. */
    public final MaterialCardView infoLayout;
    /** The same view as {@link #minTextView}, under the name other code reads. */
    public final CustomTextView minAmountText;
    /** The same view as {@link #maxTextView}, under the name other code reads. */
    public final CustomTextView maxAmountText;
    /** The same view as {@link #uploadReceiptImage}, under the name other code reads. */
    public final ImageView receiptImageView;
    /** The same view as {@link #fileNameText}, under the name other code reads. */
    public final MaterialTextView fileNameTextView;
    /** The same view as {@link #contentScrollView}, under the name other code reads. */
    public final NestedScrollView scrollView;
    /** The same view as {@link #bankTransferCardView}, under the name other code reads. */
    public final LinearLayout bankTab;
    /** The same view as {@link #paymentGatewayCardView}, under the name other code reads. */
    public final LinearLayout paymentGatewayTab;
    /** The same view as {@link #amountEditText}, under the name other code reads. */
    public final CustomSpinnerEditText amountField;
    /** The same view as {@link #bankLinearLayout}, under the name other code reads. */
    public final LinearLayout bankLayout;
    /** The same view as {@link #paymentGatewayLinearLayout}, under the name other code reads. */
    public final LinearLayout paymentGatewayLayout;
    /** ActionConsumer 9: the part shown or hidden on request (the contact support row). */
    public final LinearLayout optionalLayout;
    /** ActionDispatcher2 14: the label shown for a non-empty text (the notice). */
    public final MaterialTextView tvBonus;
    /** CallbackRouter 9: the label shown or hidden on request (the notice). */
    public final MaterialTextView tvTitle;
    /** The same view as {@link #uploadReceiptImage}, under the name ResultConsumer 11 reads. */
    public final ImageView ivUploadSlip;
    /** ResultConsumer 11: the picked slip's remove icon, hidden once no slip is picked. */
    public final ImageView placeholderLayout;

    public DepositBinding(LinearLayout rootView, CustomSpinnerEditText amountEditText, CustomTextView bankAccountCustomTextView, LinearLayout bankContentDetailsLinearLayout, CustomTextView bankCustomTextView, CustomTextView bankHolderCustomTextView, LinearLayout bankLinearLayout, RecyclerView bankRecyclerView, LinearLayout bankTransferCardView, LinearLayout bankTransferMethodLinearLayout, LinearLayout bottomContentLinearLayout, LinearLayout contactLinearLayout, MaterialButton contactSupportButton, NestedScrollView contentScrollView, ImageView copyImageView, MaterialCardView extraInfoCardView, MaterialTextView extraInfoTextView, MaterialTextView fileNameText, CustomTextView maxTextView, MaterialTextView minAmountTextView, CustomTextView minTextView, MaterialTextView noticeTextView, LinearLayout paymentGatewayCardView, LinearLayout paymentGatewayContentDetailsLinearLayout, LinearLayout paymentGatewayLinearLayout, LinearLayout paymentGatewayMethodLinearLayout, RecyclerView paymentGatewayRecyclerView, ConstraintLayout qrConstraintLayout, SimpleDraweeView qrImageView, ImageView qrVisibilityImageView, ImageView removeFileImageView, MaterialButton submitButton, ImageView uploadReceiptImage) {
        this.rootView = rootView;
        this.amountEditText = amountEditText;
        this.bankAccountCustomTextView = bankAccountCustomTextView;
        this.bankContentDetailsLinearLayout = bankContentDetailsLinearLayout;
        this.bankCustomTextView = bankCustomTextView;
        this.bankHolderCustomTextView = bankHolderCustomTextView;
        this.bankLinearLayout = bankLinearLayout;
        this.bankRecyclerView = bankRecyclerView;
        this.bankTransferCardView = bankTransferCardView;
        this.bankTransferMethodLinearLayout = bankTransferMethodLinearLayout;
        this.bottomContentLinearLayout = bottomContentLinearLayout;
        this.contactLinearLayout = contactLinearLayout;
        this.contactSupportButton = contactSupportButton;
        this.contentScrollView = contentScrollView;
        this.copyImageView = copyImageView;
        this.extraInfoCardView = extraInfoCardView;
        this.extraInfoTextView = extraInfoTextView;
        this.fileNameText = fileNameText;
        this.maxTextView = maxTextView;
        this.minAmountTextView = minAmountTextView;
        this.minTextView = minTextView;
        this.noticeTextView = noticeTextView;
        this.paymentGatewayCardView = paymentGatewayCardView;
        this.paymentGatewayContentDetailsLinearLayout = paymentGatewayContentDetailsLinearLayout;
        this.paymentGatewayLinearLayout = paymentGatewayLinearLayout;
        this.paymentGatewayMethodLinearLayout = paymentGatewayMethodLinearLayout;
        this.paymentGatewayRecyclerView = paymentGatewayRecyclerView;
        this.qrConstraintLayout = qrConstraintLayout;
        this.qrImageView = qrImageView;
        this.qrVisibilityImageView = qrVisibilityImageView;
        this.removeFileImageView = removeFileImageView;
        this.submitButton = submitButton;
        this.uploadReceiptImage = uploadReceiptImage;
        this.bankNameText = bankCustomTextView;
        this.bankHolderNameText = bankHolderCustomTextView;
        this.bankAccNoText = bankAccountCustomTextView;
        this.qrCodeImageView = qrImageView;
        this.bankDetailLayout = bankContentDetailsLinearLayout;
        this.minimumAmountTextView = minAmountTextView;
        this.bankInfoCardView = extraInfoCardView;
        this.bankInfoTextView = extraInfoTextView;
        this.extraInfoLayout = extraInfoCardView;
        this.infoLayout = extraInfoCardView;
        this.minAmountText = minTextView;
        this.maxAmountText = maxTextView;
        this.receiptImageView = uploadReceiptImage;
        this.fileNameTextView = fileNameText;
        this.scrollView = contentScrollView;
        this.bankTab = bankTransferCardView;
        this.paymentGatewayTab = paymentGatewayCardView;
        this.amountField = amountEditText;
        this.bankLayout = bankLinearLayout;
        this.paymentGatewayLayout = paymentGatewayLinearLayout;
        this.optionalLayout = contactLinearLayout;
        this.tvBonus = noticeTextView;
        this.tvTitle = noticeTextView;
        this.ivUploadSlip = uploadReceiptImage;
        this.placeholderLayout = removeFileImageView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
