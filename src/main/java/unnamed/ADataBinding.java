/*
 * Holds the views of the A-data dialog so that code can reach them as fields. The caller passes
 * the inflated root, the parent layout and the OK button, nothing is looked up by id, and getRoot
 * returns that root.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for dialog_fragment_bet_one_a_data.
 */
public final class ADataBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout aDataParentLayout;
    public final MaterialButton okButton;

    public ADataBinding(LinearLayout rootView, LinearLayout aDataParentLayout, MaterialButton okButton) {
        this.rootView = rootView;
        this.aDataParentLayout = aDataParentLayout;
        this.okButton = okButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
