package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of one inflated layout. Fields are set once, and getRoot returns the outer
 * LinearLayout.
 */
public final class ViewBindingHolder implements ae3 {
    public final LinearLayout rootView;
    public final MaterialTextView titleView;
    public final MaterialButton actionButton;
    public final MaterialTextView messageView;

    public ViewBindingHolder(LinearLayout linearLayout, MaterialTextView materialTextView, MaterialButton materialButton, MaterialTextView textView) {
        this.rootView = linearLayout;
        this.titleView = materialTextView;
        this.actionButton = materialButton;
        this.messageView = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
