/*
 * View binding for a list item row. It holds the row's root layout and its child views, and
 * getRoot returns the root layout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ListItemViewBinding implements ViewBinding {
    public final ImageView arrowView;
    public final ImageView badgeView;
    public final ImageView iconView;
    public final LinearLayout rootLayout;
    public final MaterialTextView titleView;

    /**
     * Parameter order differs from field order: the first ImageView is the icon, the second the
     * arrow and the last the badge.
     */
    public ListItemViewBinding(LinearLayout linearLayout, ImageView imageView, MaterialTextView materialTextView, ImageView arrowImageView, MaterialTextView subtitleView, ImageView badgeImageView) {
        this.rootLayout = linearLayout;
        this.iconView = imageView;
        this.titleView = materialTextView;
        this.arrowView = arrowImageView;
        this.badgeView = badgeImageView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
