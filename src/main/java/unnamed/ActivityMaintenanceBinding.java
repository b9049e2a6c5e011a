/*
 * Wraps only the root LinearLayout of the maintenance screen; with no child views to reach,
 * getRoot, returning that layout unchanged, is its only use.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for activity_maintenance.
 */
public final class ActivityMaintenanceBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ActivityMaintenanceBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
