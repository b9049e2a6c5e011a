/*
 * Binds activity_promotion. inflate builds the view tree, and bind looks up its one RecyclerView
 * and returns a holder for the root LinearLayout and that list, or throws if the list is not
 * found.
 */
package com.evneren.hope4d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.hope4d.R;

/**
 * View binding for activity_promotion.
 */
public final class ActivityPromotionBinding implements ViewBinding {
    /**
     * The inflated root. bind casts it, so the layout's root must be a LinearLayout.
     */
    public final LinearLayout rootView;
    public final RecyclerView promotionRecyclerView;

    public ActivityPromotionBinding(LinearLayout rootView, RecyclerView promotionRecyclerView) {
        this.rootView = rootView;
        this.promotionRecyclerView = promotionRecyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityPromotionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters while inflating. The view is added to it
        // afterwards on request, so passing attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_promotion, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Finds each view by its id under rootView; a missing one throws NullPointerException naming it. */
    @NonNull
    public static ActivityPromotionBinding bind(@NonNull View rootView) {
        int id = 0;
        // id keeps the last id looked up, so the exception after the block names the view that was
        // not found. The return inside the block is the only way out when the view exists.
        missingId: {
            id = R.id.promotionRecyclerView;
            RecyclerView promotionRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (promotionRecyclerView == null) {
                break missingId;
            }
            return new ActivityPromotionBinding((LinearLayout) rootView, promotionRecyclerView);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
