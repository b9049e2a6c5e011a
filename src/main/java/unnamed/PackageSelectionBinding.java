/*
 * Holds the package-selection dialog's views: a tab indicator, a pager, the package list and a
 * proceed button. The constructor only stores the references it is given, so all five must come
 * from one inflated layout. getRoot returns the LinearLayout root that contains them.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for dialog_fragment_package_selection.
 */
public final class PackageSelectionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TabLayout indicator;
    public final RecyclerView packageRecyclerView;
    public final MaterialButton proceedButton;
    public final ViewPager2 viewPager;

    public PackageSelectionBinding(LinearLayout rootView, TabLayout indicator, RecyclerView packageRecyclerView, MaterialButton proceedButton, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.packageRecyclerView = packageRecyclerView;
        this.proceedButton = proceedButton;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
