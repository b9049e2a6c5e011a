/*
 * Tab indicator animation that slides the indicator drawable between two tab views with eased
 * edges. The leading edge follows a sine curve and the trailing edge follows 1 − cos, so the
 * indicator stretches out and then catches up.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.a;

public final class TabSlideAnimator extends a {
    @Override
    public final void b(TabLayout tabLayout, View view, View view2, float offset, Drawable drawable) {
        RectF startBounds = a.a(tabLayout, view);
        RectF endBounds = a.a(tabLayout, view2);
        float rightFraction;
        float leftFraction;
        // When moving right, the right edge leads. E.g. at offset 0.5 the right edge has covered
        // sin(π/4) ≈ 0.71 of the way and the left edge 1 − cos(π/4) ≈ 0.29. Both fractions reach 1
        // at offset 1.
        if (startBounds.left < endBounds.left) {
            float cos = (float) (1.0d - Math.cos((((double) offset) * 3.141592653589793d) / ((double) 2)));
            rightFraction = (float) Math.sin((((double) offset) * 3.141592653589793d) / ((double) 2));
            leftFraction = cos;
        } else {
            leftFraction = (float) Math.sin((((double) offset) * 3.141592653589793d) / ((double) 2));
            rightFraction = (float) (1.0d - Math.cos((((double) offset) * 3.141592653589793d) / ((double) 2)));
        }
        // Only left and right are animated; top and bottom keep the drawable's current bounds. The
        // tab edges are truncated to int before interpolating.
        drawable.setBounds(AnimationUtils.lerp((int) startBounds.left, (int) endBounds.left, leftFraction), drawable.getBounds().top, AnimationUtils.lerp((int) startBounds.right, (int) endBounds.right, rightFraction), drawable.getBounds().bottom);
    }
}
