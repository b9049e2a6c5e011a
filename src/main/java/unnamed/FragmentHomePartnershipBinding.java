/*
 * Holds a partnership dialog's root LinearLayout, a close ImageView and the RecyclerView that
 * lists partnerships. Callers use these fields directly instead of looking views up by id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for dialog_fragment_home_partnership.
 */
public final class FragmentHomePartnershipBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView closeImageView;
    public final RecyclerView partnershipRecyclerView;

    public FragmentHomePartnershipBinding(LinearLayout rootView, ImageView closeImageView, RecyclerView partnershipRecyclerView) {
        this.rootView = rootView;
        this.closeImageView = closeImageView;
        this.partnershipRecyclerView = partnershipRecyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
