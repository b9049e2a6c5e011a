/*
 * Holds the views of the package-rank dialog so code reaches them through fields. The constructor
 * only stores the references it is given, so all four must come from the same inflated layout.
 * getRoot returns the LinearLayout root.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for dialog_fragment_package_rank. tabLayout is the page indicator (id indicator).
 */
public final class PackageRankBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final MaterialTextView titleTextView;
    public final ViewPager2 viewPager;

    public PackageRankBinding(LinearLayout rootView, TabLayout tabLayout, MaterialTextView titleTextView, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.titleTextView = titleTextView;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
