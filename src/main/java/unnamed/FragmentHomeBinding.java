/*
 * Binds the home screen's views: the live time, balance, refresh icon, notification text, three
 * bet layouts, an order layout and two RecyclerViews, all under a LinearLayout root. To get an
 * instance, call inflate with a LayoutInflater, or call bind on a view that is already inflated.
 * Both lead to bind, which looks up every child by id in a fixed order. It builds the binding only
 * if all ten are present; otherwise it throws and builds nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.hope4d.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for fragment_home.
 */
public final class FragmentHomeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialTextView liveTimeTextView;
    public final MaterialTextView balanceTextView;
    public final ImageView refreshImageView;
    public final MaterialTextView notificationListText;
    public final LinearLayout betOneLinearLayout;
    public final LinearLayout betTwoLinearLayout;
    public final LinearLayout betThreeLinearLayout;
    public final LinearLayout orderLayout;
    public final RecyclerView homeFeatureMenuRecyclerView;
    public final RecyclerView homeEventRecyclerView;

    public FragmentHomeBinding(LinearLayout rootView, MaterialTextView liveTimeTextView, MaterialTextView balanceTextView, ImageView refreshImageView, MaterialTextView notificationListText, LinearLayout betOneLinearLayout, LinearLayout betTwoLinearLayout, LinearLayout betThreeLinearLayout, LinearLayout orderLayout, RecyclerView homeFeatureMenuRecyclerView, RecyclerView homeEventRecyclerView) {
        this.rootView = rootView;
        this.liveTimeTextView = liveTimeTextView;
        this.balanceTextView = balanceTextView;
        this.refreshImageView = refreshImageView;
        this.notificationListText = notificationListText;
        this.betOneLinearLayout = betOneLinearLayout;
        this.betTwoLinearLayout = betTwoLinearLayout;
        this.betThreeLinearLayout = betThreeLinearLayout;
        this.orderLayout = orderLayout;
        this.homeFeatureMenuRecyclerView = homeFeatureMenuRecyclerView;
        this.homeEventRecyclerView = homeEventRecyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates fragment_home, attaches it to parent only when asked, and then hands the inflated
     * root to bind. When attachToParent is true, parent must be non-null, because addView is
     * called on it.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes inflate return the layout's own root instead of parent, which
        // is what bind needs; the view is attached by hand below.
        View view = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any attaching, so a missing view throws even though the root may already
        // sit in parent.
        return bind(view);
    }

    /** Finds each view by its id under rootView; a missing one throws NullPointerException naming it. */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // The id is reassigned before each lookup. When the block is left early, it therefore
        // holds the first id that was not found, not 0.
        int id = 0;
        // Any break jumps past the return inside this block to the throw below it. The lookups run
        // in field order and stop at the first null. For example, if liveTimeTextView and
        // balanceTextView are found but refreshImageView is not, id is R.id.refreshImageView and
        // the later views are never searched.
        missingId: {
            id = R.id.liveTimeTextView;
            MaterialTextView liveTimeTextView = ViewBindings.findChildViewById(rootView, id);
            if (liveTimeTextView == null) {
                break missingId;
            }
            id = R.id.balanceTextView;
            MaterialTextView balanceTextView = ViewBindings.findChildViewById(rootView, id);
            if (balanceTextView == null) {
                break missingId;
            }
            id = R.id.refreshImageView;
            ImageView refreshImageView = ViewBindings.findChildViewById(rootView, id);
            if (refreshImageView == null) {
                break missingId;
            }
            id = R.id.notificationListText;
            MaterialTextView notificationListText = ViewBindings.findChildViewById(rootView, id);
            if (notificationListText == null) {
                break missingId;
            }
            id = R.id.betOneLinearLayout;
            LinearLayout betOneLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (betOneLinearLayout == null) {
                break missingId;
            }
            id = R.id.betTwoLinearLayout;
            LinearLayout betTwoLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (betTwoLinearLayout == null) {
                break missingId;
            }
            id = R.id.betThreeLinearLayout;
            LinearLayout betThreeLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (betThreeLinearLayout == null) {
                break missingId;
            }
            id = R.id.orderLayout;
            LinearLayout orderLayout = ViewBindings.findChildViewById(rootView, id);
            if (orderLayout == null) {
                break missingId;
            }
            id = R.id.homeFeatureMenuRecyclerView;
            RecyclerView homeFeatureMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (homeFeatureMenuRecyclerView == null) {
                break missingId;
            }
            id = R.id.homeEventRecyclerView;
            RecyclerView homeEventRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (homeEventRecyclerView == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout. A root of another type
            // throws ClassCastException here, not the missing-view error.
            return new FragmentHomeBinding((LinearLayout) rootView, liveTimeTextView, balanceTextView, refreshImageView, notificationListText, betOneLinearLayout, betTwoLinearLayout, betThreeLinearLayout, orderLayout, homeFeatureMenuRecyclerView, homeEventRecyclerView);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // shows a readable view name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
