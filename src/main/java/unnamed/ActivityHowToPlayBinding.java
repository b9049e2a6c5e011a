/*
 * Holds the views that each of the four how-to screens shares: a TabLayout used as the page
 * indicator, a skip text and a ViewPager2 of pages. Because one class serves all four layouts,
 * each of them has to supply these same views.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding shared by the four how-to screens (activity_how_to_play, activity_how_to_bet_two,
 * activity_how_to_bet_three, activity_how_to_earn): page indicator, skip text and pager.
 */
public final class ActivityHowToPlayBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Nothing in this class connects the indicator to viewPager2; it is only stored here alongside
     * the pager.
     */
    public final TabLayout pagerIndicator;
    public final MaterialTextView skipTextView;
    public final ViewPager2 viewPager2;

    public ActivityHowToPlayBinding(LinearLayout rootView, TabLayout pagerIndicator, MaterialTextView skipTextView, ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.pagerIndicator = pagerIndicator;
        this.skipTextView = skipTextView;
        this.viewPager2 = viewPager2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
