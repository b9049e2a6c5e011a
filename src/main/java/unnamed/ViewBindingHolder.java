package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of one inflated layout. Fields are set once, and getRoot returns the outer
 * LinearLayout.
 * It is the binding of dialog_fragment_notification (also named DialogFragmentNotificationBinding),
 * built with the message first and the title last.
 */
public final class ViewBindingHolder implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialTextView titleView;
    public final MaterialButton actionButton;
    public final MaterialTextView messageView;
    /** The same views as titleView, messageView and actionButton, under the layout's ids. */
    public final MaterialTextView titleTextView;
    public final MaterialTextView messageTextView;
    public final MaterialButton positiveButton;

    public ViewBindingHolder(LinearLayout linearLayout, MaterialTextView materialTextView, MaterialButton materialButton, MaterialTextView textView) {
        this.rootView = linearLayout;
        this.messageView = materialTextView;
        this.actionButton = materialButton;
        this.titleView = textView;
        this.titleTextView = textView;
        this.messageTextView = materialTextView;
        this.positiveButton = materialButton;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
