package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout_empty_bank, the no-bank-account include (also named EmptyLayoutBinding).
 * lottieEmptyLayout is the root again.
 */
public final class EmptyBankBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout lottieEmptyLayout;

    public EmptyBankBinding(LinearLayout rootView, LinearLayout lottieEmptyLayout) {
        this.rootView = rootView;
        this.lottieEmptyLayout = lottieEmptyLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
