/*
 * Holds the banner image layout's root ConstraintLayout and its one SimpleDraweeView. Both fields
 * are final and are set only by the constructor.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * View binding for fragment_banner_image.
 */
public final class FragmentBannerImageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SimpleDraweeView imageView;

    public FragmentBannerImageBinding(ConstraintLayout rootView, SimpleDraweeView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
