package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evneren.hope4d.common.view.LottieAnimatorSwipeRefreshLayout;

/**
 * View binding for fragment_list: a list under a swipe refresh (the referral users and bonus
 * commission tabs).
 */
public final class ListScreenBinding implements ViewBinding {
    public final LottieAnimatorSwipeRefreshLayout rootView;
    public final RecyclerView recyclerView;

    public ListScreenBinding(LottieAnimatorSwipeRefreshLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public LottieAnimatorSwipeRefreshLayout getRoot() {
        return this.rootView;
    }
}
