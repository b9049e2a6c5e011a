/*
 * Keeps the views of the withdraw layout as final fields, filled once by the constructor; getRoot
 * hands back the top LinearLayout. One ImageView is kept under two names, so code reading either
 * name finds the same view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evneren.hope4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for activity_withdraw.
 */
public final class WithdrawBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton addBankButton;
    public final CustomSpinnerEditText amountEditText;
    public final ImageView balanceVisibilityImageView;
    public final RecyclerView bankRecyclerView;
    /**
     * Holds a whole EmptyBankBinding rather than one View, so its inner views are reached through
     * it.
     */
    public final EmptyBankBinding emptyBankLayout;
    public final MaterialCardView extraInfoCardView;
    public final MaterialTextView extraInfoTextView;
    public final ImageView refreshImageView;
    public final MaterialButton submitButton;
    /**
     * Declared as a plain TextView, so only TextView members are reachable through this field.
     */
    public final TextView walletBalanceTextView;
    /** The same view as {@link #balanceVisibilityImageView}, under the name other code reads. */
    public final ImageView passwordVisibilityImageView;

    /**
     * Arguments are stored as passed, without null checks; the last field takes the fourth
     * argument again instead of an extra parameter.
     */
    public WithdrawBinding(LinearLayout rootView, MaterialButton addBankButton, CustomSpinnerEditText amountEditText, ImageView balanceVisibilityImageView, RecyclerView bankRecyclerView, EmptyBankBinding emptyBankLayout, MaterialCardView extraInfoCardView, MaterialTextView extraInfoTextView, ImageView refreshImageView, MaterialButton submitButton, TextView walletBalanceTextView) {
        this.rootView = rootView;
        this.addBankButton = addBankButton;
        this.amountEditText = amountEditText;
        this.balanceVisibilityImageView = balanceVisibilityImageView;
        this.bankRecyclerView = bankRecyclerView;
        this.emptyBankLayout = emptyBankLayout;
        this.extraInfoCardView = extraInfoCardView;
        this.extraInfoTextView = extraInfoTextView;
        this.refreshImageView = refreshImageView;
        this.submitButton = submitButton;
        this.walletBalanceTextView = walletBalanceTextView;
        this.passwordVisibilityImageView = balanceVisibilityImageView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
