/*
 * Holds the root and the four corner labels of one history row. All five are set once through the
 * constructor and never change.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for item_history, one history row.
 */
public final class ItemHistoryBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * The labels are named by corner, with the bottom pair declared first. The constructor takes
     * them in this same order.
     */
    public final MaterialTextView bottomLeftLabelTextView;
    public final MaterialTextView bottomRightLabelTextView;
    public final MaterialTextView topLeftLabelTextView;
    public final MaterialTextView topRightLabelTextView;

    public ItemHistoryBinding(LinearLayout rootView, MaterialTextView bottomLeftLabelTextView, MaterialTextView bottomRightLabelTextView, MaterialTextView topLeftLabelTextView, MaterialTextView topRightLabelTextView) {
        this.rootView = rootView;
        this.bottomLeftLabelTextView = bottomLeftLabelTextView;
        this.bottomRightLabelTextView = bottomRightLabelTextView;
        this.topLeftLabelTextView = topLeftLabelTextView;
        this.topRightLabelTextView = topRightLabelTextView;
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the row's root as its concrete LinearLayout type, so callers need no cast.
        return this.rootView;
    }
}
