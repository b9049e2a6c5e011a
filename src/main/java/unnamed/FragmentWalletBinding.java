/*
 * Holds the wallet screen's views: the balance text and a visibility toggle icon, a refresh icon,
 * and four MaterialCardViews for deposit, history, transfer and withdraw. All of them sit under a
 * LinearLayout root. The constructor keeps each one in a final field.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding for fragment_wallet.
 */
public final class FragmentWalletBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView balanceVisibilityImageView;
    public final MaterialCardView depositMaterialCardView;
    public final MaterialCardView historyMaterialCardView;
    public final ImageView refreshImageView;
    public final MaterialCardView transferMaterialCardView;
    /**
     * The balance is a plain TextView, unlike the MaterialTextView used on the other screens here,
     * so code that sets it must accept TextView.
     */
    public final TextView walletBalanceTextView;
    public final MaterialCardView withdrawMaterialCardView;

    /**
     * The parameters are in alphabetical order, so the four card views are separated by the icons
     * and the balance text. Swapping two cards compiles but opens the wrong action.
     */
    public FragmentWalletBinding(LinearLayout rootView, ImageView balanceVisibilityImageView, MaterialCardView depositMaterialCardView, MaterialCardView historyMaterialCardView, ImageView refreshImageView, MaterialCardView transferMaterialCardView, TextView walletBalanceTextView, MaterialCardView withdrawMaterialCardView) {
        this.rootView = rootView;
        this.balanceVisibilityImageView = balanceVisibilityImageView;
        this.depositMaterialCardView = depositMaterialCardView;
        this.historyMaterialCardView = historyMaterialCardView;
        this.refreshImageView = refreshImageView;
        this.transferMaterialCardView = transferMaterialCardView;
        this.walletBalanceTextView = walletBalanceTextView;
        this.withdrawMaterialCardView = withdrawMaterialCardView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
