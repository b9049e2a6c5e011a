package com.google.android.material.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Material's package-private TabIndicatorInterpolator under its minified name, opened so that
 * TabSlideAnimator can extend it: a(...) is calculateIndicatorWidthForTab, b(...) is
 * updateIndicatorForOffset.
 */
public class a extends TabIndicatorInterpolator {
    public static RectF a(TabLayout tabLayout, View tab) {
        return calculateIndicatorWidthForTab(tabLayout, tab);
    }

    public void b(TabLayout tabLayout, View startTitle, View endTitle, float offset, Drawable indicator) {
        super.updateIndicatorForOffset(tabLayout, startTitle, endTitle, offset, indicator);
    }

    // TabLayout calls this; it routes to b, so a subclass that overrides b is the one used.
    @Override
    void updateIndicatorForOffset(TabLayout tabLayout, View startTitle, View endTitle, float offset, Drawable indicator) {
        b(tabLayout, startTitle, endTitle, offset, indicator);
    }
}
