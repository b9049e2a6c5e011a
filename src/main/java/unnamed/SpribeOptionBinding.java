/*
 * Holds a LinearLayout root and its demo and play buttons, all passed in at construction and fixed
 * afterwards, and hands the root back as the binding's root view.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for dialog_fragment_spribe_option.
 */
public final class SpribeOptionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton demoButton;
    public final MaterialButton playButton;

    public SpribeOptionBinding(LinearLayout rootView, MaterialButton demoButton, MaterialButton playButton) {
        this.rootView = rootView;
        this.demoButton = demoButton;
        this.playButton = playButton;
    }

    /**
     * The override narrows ViewBinding's View return type to LinearLayout, so callers get the root
     * without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
