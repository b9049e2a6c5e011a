/*
 * Binds activity_startup_error, whose only looked-up child is the retry button. inflate builds the
 * tree, and bind turns it into this holder or throws.
 */
package com.evneren.hope4d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.hope4d.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for activity_startup_error.
 */
public final class ActivityStartupErrorBinding implements ViewBinding {
    /**
     * The root of the layout, cast from the view given to bind, so the layout's root must be a
     * LinearLayout.
     */
    public final LinearLayout rootView;
    public final MaterialButton retryButton;

    /**
     * Takes the views as bind found them and does no lookups or checks of its own.
     */
    public ActivityStartupErrorBinding(LinearLayout rootView, MaterialButton retryButton) {
        this.rootView = rootView;
        this.retryButton = retryButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityStartupErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStartupErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false and then added by hand, so a null parent works only
        // when attachToParent is false.
        View view = inflater.inflate(R.layout.activity_startup_error, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Finds each view by its id under rootView; a missing one throws NullPointerException naming it. */
    @NonNull
    public static ActivityStartupErrorBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            // If no child has this id, id still holds it when the block is left, and the exception
            // message gives its resource name.
            id = R.id.retryButton;
            MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }
            return new ActivityStartupErrorBinding((LinearLayout) rootView, retryButton);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
