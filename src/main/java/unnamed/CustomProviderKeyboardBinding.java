/*
 * Holds the views of a keypad layout (a collapse icon, a delete key, a next key and a list) under
 * a LinearLayout root; the constructor only stores what it is given.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for layout_custom_provider_keyboard.
 */
public final class CustomProviderKeyboardBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView collapseProviderKeyboardImageView;
    public final ImageView keypadProviderDelete;
    public final MaterialTextView keypadProviderNext;
    public final RecyclerView recyclerView;

    public CustomProviderKeyboardBinding(LinearLayout rootView, ImageView collapseProviderKeyboardImageView, ImageView keypadProviderDelete, MaterialTextView keypadProviderNext, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.collapseProviderKeyboardImageView = collapseProviderKeyboardImageView;
        this.keypadProviderDelete = keypadProviderDelete;
        this.keypadProviderNext = keypadProviderNext;
        this.recyclerView = recyclerView;
    }

    /**
     * The return type is narrowed from View to LinearLayout, so callers get the root without a
     * cast.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
