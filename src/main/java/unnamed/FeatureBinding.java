/*
 * Gives the bet screens the five action buttons of the included feature layout, kept with the root
 * view that getRoot returns. bind is the usual way to build one: it looks up each button under the
 * root in a fixed order and stops at the first one it cannot find. The public constructor stores
 * whatever it is given without checking it.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.hope4d.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for layout_bet_feature, the action buttons included in the bet screens.
 * clickView adds a bet row.
 */
public final class FeatureBinding implements ViewBinding {
    public final View rootView;
    public final MaterialButton clearButton;
    public final MaterialButton resetButton;
    public final MaterialButton deleteButton;
    public final MaterialButton clickView;
    public final MaterialButton submitButton;

    public FeatureBinding(View rootView, MaterialButton clearButton, MaterialButton resetButton, MaterialButton deleteButton, MaterialButton clickView, MaterialButton submitButton) {
        this.rootView = rootView;
        this.clearButton = clearButton;
        this.resetButton = resetButton;
        this.deleteButton = deleteButton;
        this.clickView = clickView;
        this.submitButton = submitButton;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /** Finds each view by its id under rootView; a missing one throws NullPointerException naming it. */
    @NonNull
    public static FeatureBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id that failed, and
        // the message below reads that id.
        int id = 0;
        // Any null lookup leaves this labeled block and falls through to the throw. The return
        // inside runs only when all five buttons were found, and only the first missing one in the
        // order clear, reset, delete, clickView, submit is reported.
        missingId: {
            id = R.id.clearButton;
            MaterialButton clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }
            id = R.id.resetButton;
            MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }
            id = R.id.deleteButton;
            MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }
            id = R.id.clickView;
            MaterialButton clickView = ViewBindings.findChildViewById(rootView, id);
            if (clickView == null) {
                break missingId;
            }
            id = R.id.submitButton;
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            return new FeatureBinding(rootView, clearButton, resetButton, deleteButton, clickView, submitButton);
        }
        // getResourceName turns the failed integer id into its resource name, so the message shows
        // a readable name and not a number.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
