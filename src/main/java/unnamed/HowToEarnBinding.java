/*
 * Holds the views of one how-to-earn page so a fragment can reach them without lookups: a
 * scrolling root, a title, a figure and three step rows. The constructor's arguments are stored in
 * final fields, so the binding never changes after it is made.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for fragment_how_to_earn, one how-to page.
 */
public final class HowToEarnBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final SimpleDraweeView figureImageView;
    public final LinearLayout stepOneLinearLayout;
    /**
     * The step rows are declared in the order one, three, two, which matches the constructor's
     * parameters. Callers passing them by position must follow that order.
     */
    public final LinearLayout stepThreeLinearLayout;
    public final LinearLayout stepTwoLinearLayout;
    public final MaterialTextView titleTextView;

    public HowToEarnBinding(NestedScrollView rootView, SimpleDraweeView figureImageView, LinearLayout stepOneLinearLayout, LinearLayout stepThreeLinearLayout, LinearLayout stepTwoLinearLayout, MaterialTextView titleTextView) {
        this.rootView = rootView;
        this.figureImageView = figureImageView;
        this.stepOneLinearLayout = stepOneLinearLayout;
        this.stepThreeLinearLayout = stepThreeLinearLayout;
        this.stepTwoLinearLayout = stepTwoLinearLayout;
        this.titleTextView = titleTextView;
    }

    @Override
    public NestedScrollView getRoot() {
        // Returns the root as its concrete NestedScrollView type, so callers need no cast.
        return this.rootView;
    }
}
