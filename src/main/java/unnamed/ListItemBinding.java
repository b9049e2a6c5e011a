/*
 * Holds the views of one list row: a ConstraintLayout root and four children, namely two
 * SimpleDraweeViews, a FrameLayout and an ImageView. Every reference is set once in the
 * constructor and never changes.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * View binding holding an item's root container and its child views.
 */
public final class ListItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootLayout;
  @NonNull public final SimpleDraweeView avatarImage;
  @NonNull public final FrameLayout container;
  @NonNull public final SimpleDraweeView iconImage;
  @NonNull public final ImageView arrowImage;

  public ListItemBinding(
          @NonNull ConstraintLayout rootLayout,
          @NonNull SimpleDraweeView avatarImage,
          @NonNull FrameLayout container,
          @NonNull SimpleDraweeView iconImage,
          @NonNull ImageView arrowImage
  ) {
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.container = container;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The root returned is the same ConstraintLayout passed in as rootLayout, not a new view.
    return rootLayout;
  }
}
