/*
 * Holds the views of a label-and-value row with an optional start icon under a LinearLayout root;
 * it only stores the views given to its constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for custom_text_view: label, optional start icon and value.
 */
public final class CustomTextViewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialTextView labelTextView;
    public final ImageView startIconImageView;
    public final RelativeLayout startIconLayout;
    public final MaterialTextView valueTextView;

    /**
     * Views are stored without null checks; the code that inflates the layout must find each one
     * before calling this.
     */
    public CustomTextViewBinding(LinearLayout rootView, MaterialTextView labelTextView, ImageView startIconImageView, RelativeLayout startIconLayout, MaterialTextView valueTextView) {
        this.rootView = rootView;
        this.labelTextView = labelTextView;
        this.startIconImageView = startIconImageView;
        this.startIconLayout = startIconLayout;
        this.valueTextView = valueTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
