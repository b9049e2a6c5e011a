/*
 * Holds the picker screen's views: the root LinearLayout, the item list and the binding of the
 * included toolbar, which is kept as its own binding rather than as a view.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for activity_spinner_picker: the item list under the toolbar include.
 */
public final class SpinnerPickerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final ToolbarBinding toolbarLayout;

    public SpinnerPickerBinding(LinearLayout rootView, RecyclerView recyclerView, ToolbarBinding toolbarLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
