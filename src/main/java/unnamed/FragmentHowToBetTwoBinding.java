/*
 * Binds one how-to page: a scrolling root, a figure image, a title and nine step layouts. The
 * constructor stores each view in its field, and getRoot returns the NestedScrollView so the whole
 * page scrolls as one piece.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for fragment_how_to_bet_two, one how-to page.
 */
public final class FragmentHowToBetTwoBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final SimpleDraweeView figureImageView;
    public final LinearLayout stepEightLinearLayout;
    public final LinearLayout stepFiveLinearLayout;
    public final LinearLayout stepFourLinearLayout;
    public final LinearLayout stepNineLinearLayout;
    public final LinearLayout stepOneLinearLayout;
    public final LinearLayout stepSevenLinearLayout;
    public final LinearLayout stepSixLinearLayout;
    public final LinearLayout stepThreeLinearLayout;
    public final LinearLayout stepTwoLinearLayout;
    public final MaterialTextView titleTextView;

    /**
     * The nine step layouts are in alphabetical order by name, not step order: eight, five, four,
     * nine, one, seven, six, three, two. They share one type, so passing them in numeric order
     * still compiles but puts each step's layout in the wrong field.
     */
    public FragmentHowToBetTwoBinding(NestedScrollView rootView, SimpleDraweeView figureImageView, LinearLayout stepEightLinearLayout, LinearLayout stepFiveLinearLayout, LinearLayout stepFourLinearLayout, LinearLayout stepNineLinearLayout, LinearLayout stepOneLinearLayout, LinearLayout stepSevenLinearLayout, LinearLayout stepSixLinearLayout, LinearLayout stepThreeLinearLayout, LinearLayout stepTwoLinearLayout, MaterialTextView titleTextView) {
        this.rootView = rootView;
        this.figureImageView = figureImageView;
        this.stepEightLinearLayout = stepEightLinearLayout;
        this.stepFiveLinearLayout = stepFiveLinearLayout;
        this.stepFourLinearLayout = stepFourLinearLayout;
        this.stepNineLinearLayout = stepNineLinearLayout;
        this.stepOneLinearLayout = stepOneLinearLayout;
        this.stepSevenLinearLayout = stepSevenLinearLayout;
        this.stepSixLinearLayout = stepSixLinearLayout;
        this.stepThreeLinearLayout = stepThreeLinearLayout;
        this.stepTwoLinearLayout = stepTwoLinearLayout;
        this.titleTextView = titleTextView;
    }

    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}
