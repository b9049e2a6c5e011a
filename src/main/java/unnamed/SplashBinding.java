/*
 * Inflates the splash layout and finds its label and progress indicator. Both inflate overloads
 * inflate the view detached and add it to the parent only when asked, then leave the lookups to
 * bind. The label is exposed under two names, labelView and versionTextView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.hope4d.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for activity_splash: the status label and the progress indicator.
 */
public final class SplashBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialTextView labelView;
    /** labelView under the name the restart splash's version text uses (ClickActionHandler kind 10). */
    public final MaterialTextView versionTextView;
    public final CircularProgressIndicator progressCircular;

    public SplashBinding(ConstraintLayout rootView, MaterialTextView labelView, CircularProgressIndicator progressCircular) {
        this.rootView = rootView;
        this.labelView = labelView;
        // Both fields refer to one label, so text set through either changes the same view.
        this.versionTextView = labelView;
        this.progressCircular = progressCircular;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters from the layout file are not resolved
        // against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached, so the call returns the layout's own root rather than the
        // parent, and bind can cast it to ConstraintLayout.
        View view = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    /** Finds each view by its id under rootView; a missing one throws NullPointerException naming it. */
    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out of the labelled block, which skips the return and reaches
        // the throw with id still holding the view not found. If labelView exists but
        // progressCircular does not, the message names R.id.progressCircular.
        int id = 0;
        missingId: {
            id = R.id.labelView;
            MaterialTextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }
            id = R.id.progressCircular;
            CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
            if (progressCircular == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new SplashBinding((ConstraintLayout) rootView, labelView, progressCircular);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
