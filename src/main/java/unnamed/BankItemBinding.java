/*
 * Holds the five views of one bank row so code can reach them through fields instead of looking
 * them up by id. The constructor only stores views it is given, and getRoot hands back the outer
 * LinearLayout as the row's root view.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding for item_bank_transfer, one bank row.
 */
public final class BankItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView bankHolderTextView;
    public final SimpleDraweeView bankImageView;
    public final TextView bankTextView;
    public final MaterialCardView customMaterialCardView;

    /**
     * Looks nothing up itself, so the caller passes views already found in the inflated row.
     */
    public BankItemBinding(LinearLayout rootView, TextView bankHolderTextView, SimpleDraweeView bankImageView, TextView bankTextView, MaterialCardView customMaterialCardView) {
        this.rootView = rootView;
        this.bankHolderTextView = bankHolderTextView;
        this.bankImageView = bankImageView;
        this.bankTextView = bankTextView;
        this.customMaterialCardView = customMaterialCardView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
