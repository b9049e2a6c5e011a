package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for the two toolbar includes: layout_toolbar (a MaterialToolbar, used by the picker
 * screens) and layout_bet_toolbar (back, title, balance, how-to-bet and refresh, used by
 * activity_bet_one). Each constructor fills the fields of its layout; the others stay null.
 */
public final class ToolbarBinding implements ViewBinding {
    public final View rootView;
    public final MaterialToolbar toolbar;
    public final ImageView backImageView;
    public final MaterialTextView balanceTextView;
    public final ImageView howToBetImageView;
    public final MaterialTextView titleTextView;
    public final ImageView toolbarRefreshImageView;

    public ToolbarBinding(MaterialToolbar rootView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.backImageView = null;
        this.balanceTextView = null;
        this.howToBetImageView = null;
        this.titleTextView = null;
        this.toolbarRefreshImageView = null;
    }

    public ToolbarBinding(LinearLayout rootView, ImageView backImageView, MaterialTextView balanceTextView, ImageView howToBetImageView, MaterialTextView titleTextView, ImageView toolbarRefreshImageView) {
        this.rootView = rootView;
        this.toolbar = null;
        this.backImageView = backImageView;
        this.balanceTextView = balanceTextView;
        this.howToBetImageView = howToBetImageView;
        this.titleTextView = titleTextView;
        this.toolbarRefreshImageView = toolbarRefreshImageView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
