/*
 * Holds the views of the language-change screen: the root, plus a row and its tick image for each
 * of Chinese, English and Malay. The constructor keeps each view as passed, and getRoot hands back
 * the root layout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for activity_change_language: one row and tick per language.
 */
public final class ChangeLanguageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout chineseLinearLayout;
    public final ImageView chineseTickImageView;
    public final LinearLayout englishLinearLayout;
    public final ImageView englishTickImageView;
    public final LinearLayout malayLinearLayout;
    public final ImageView malayTickImageView;

    /**
     * The constructor stores each view as passed, without a lookup or null check. Callers must
     * pass views already taken from the inflated layout, in this parameter order.
     */
    public ChangeLanguageBinding(LinearLayout rootView, LinearLayout chineseLinearLayout, ImageView chineseTickImageView, LinearLayout englishLinearLayout, ImageView englishTickImageView, LinearLayout malayLinearLayout, ImageView malayTickImageView) {
        this.rootView = rootView;
        this.chineseLinearLayout = chineseLinearLayout;
        this.chineseTickImageView = chineseTickImageView;
        this.englishLinearLayout = englishLinearLayout;
        this.englishTickImageView = englishTickImageView;
        this.malayLinearLayout = malayLinearLayout;
        this.malayTickImageView = malayTickImageView;
    }

    @Override
    public LinearLayout getRoot() {
        // getRoot returns the outer LinearLayout, not one of the rows.
        return this.rootView;
    }
}
