package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.evneren.hope4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for activity_transfer. accountEditText is the recipient's mobile number input.
 */
public final class TransferBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final CustomSpinnerEditText amountEditText;
    public final CustomSpinnerEditText mobileEditText;
    public final MaterialButton transferButton;
    /** The same view as {@link #mobileEditText}, under the name other code reads. */
    public final CustomSpinnerEditText accountEditText;

    /** The int argument is a leftover of the caller's form (a default-argument mask) and is not used. */
    public TransferBinding(RelativeLayout rootView, CustomSpinnerEditText amountEditText, CustomSpinnerEditText mobileEditText, MaterialButton transferButton, int unused) {
        this.rootView = rootView;
        this.amountEditText = amountEditText;
        this.mobileEditText = mobileEditText;
        this.transferButton = transferButton;
        this.accountEditText = mobileEditText;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
