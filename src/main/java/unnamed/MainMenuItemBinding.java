package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One tab of the main screen's tab bar (its layout, icon, title and selection background in
 * activity_main). iconView, titleView and indicatorView are the same views under the names
 * ActionConsumer2 reads.
 */
public final class MainMenuItemBinding implements ViewBinding {
    public final View rootView;
    public final ImageView iconImageView;
    public final TextView titleTextView;
    public final View selectedIndicatorView;
    public final ImageView iconView;
    public final TextView titleView;
    public final View indicatorView;

    public MainMenuItemBinding(View rootView, ImageView iconImageView, TextView titleTextView, View selectedIndicatorView) {
        this.rootView = rootView;
        this.iconImageView = iconImageView;
        this.titleTextView = titleTextView;
        this.selectedIndicatorView = selectedIndicatorView;
        this.iconView = iconImageView;
        this.titleView = titleTextView;
        this.indicatorView = selectedIndicatorView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
