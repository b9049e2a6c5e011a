/*
 * Binds an inflated layout to a typed holder: bind looks up the single RecyclerView under a given
 * root and wraps both views, so callers reach the list without searching again.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.hope4d.R;

/**
 * View binding for layout_bet_one_recycler_view, the number-set list include.
 */
public final class BetRecyclerBinding implements ViewBinding {
    public final View rootView;
    public final RecyclerView recyclerView;

    public BetRecyclerBinding(View rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /** Finds each view by its id under rootView; a missing one throws NullPointerException naming it. */
    @NonNull
    public static BetRecyclerBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            // The id is stored before the lookup so the exception below can name the view that was
            // not found.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                // Leaving the labeled block skips the return, so the only way on is the throw.
                break missingId;
            }
            return new BetRecyclerBinding(rootView, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
