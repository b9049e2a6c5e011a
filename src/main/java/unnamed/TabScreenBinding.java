/*
 * Holds direct references to a screen's views so code can reach them without lookups: a root
 * LinearLayout, a RecyclerView, an ImageView, a check box, and a TabLayout with its ViewPager2.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

public final class TabScreenBinding implements ViewBinding {

    public final LinearLayout rootLayout;

    public final RecyclerView recyclerView;

    public final ImageView imageView;

    public final AppCompatCheckBox checkBox;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    public TabScreenBinding(LinearLayout linearLayout, RecyclerView recyclerView, ImageView imageView, AppCompatCheckBox appCompatCheckBox, TabLayout tabLayout, ViewPager2 viewPager2) {
        this.rootLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.checkBox = appCompatCheckBox;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager2;
    }

    @Override
    public final View getRoot() {
        // The LinearLayout passed first to the constructor is the root view this binding returns.
        return this.rootLayout;
    }
}
