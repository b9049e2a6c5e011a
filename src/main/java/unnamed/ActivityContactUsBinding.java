/*
 * Pairs the contact-us screen's RelativeLayout root with its single RecyclerView; getRoot returns
 * that same root, typed as RelativeLayout rather than the plain View that the ViewBinding
 * interface declares.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for activity_contact_us.
 */
public final class ActivityContactUsBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RecyclerView recyclerView;

    public ActivityContactUsBinding(RelativeLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
