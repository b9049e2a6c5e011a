package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout_main_toolbar, the toolbar include of activity_main; drawerLayout opens
 * the menu.
 */
public final class ToolbarLayoutBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout drawerLayout;

    /** The int argument is a leftover of the caller's form (a default-argument mask) and is not used. */
    public ToolbarLayoutBinding(int unused, RelativeLayout rootView, RelativeLayout drawerLayout) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
