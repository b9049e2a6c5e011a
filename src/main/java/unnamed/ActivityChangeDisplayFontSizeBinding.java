/*
 * Holds the views of the display and font size screen as typed fields: a display slider and a font
 * slider, each flanked by decrease and increase image views, plus an icon, a preview image, label
 * and value texts and a save button. Nothing is looked up here; the constructor only stores the
 * views it is handed, and getRoot returns the LinearLayout it was given.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for activity_change_display_font_size (also named ChangeDisplayFontSizeBinding).
 */
public final class ActivityChangeDisplayFontSizeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView decreaseDisplayImageView;
    public final ImageView decreaseFontImageView;
    public final Slider displaySlider;
    public final Slider fontSlider;
    public final ImageView iconImageView;
    public final SimpleDraweeView imageView;
    public final ImageView increaseDisplayImageView;
    public final ImageView increaseFontImageView;
    public final MaterialTextView labelTextView;
    public final MaterialButton saveButton;
    public final MaterialTextView valueTextView;
    /** The same view as {@link #imageView}, under the name other code reads. */
    public final SimpleDraweeView previewView;

    /**
     * No argument is checked for null, so whoever builds this binding must have found every view
     * first; a missing one shows up later as a NullPointerException at its first use.
     */
    public ActivityChangeDisplayFontSizeBinding(LinearLayout rootView, ImageView decreaseDisplayImageView, ImageView decreaseFontImageView, Slider displaySlider, Slider fontSlider, ImageView iconImageView, SimpleDraweeView imageView, ImageView increaseDisplayImageView, ImageView increaseFontImageView, MaterialTextView labelTextView, MaterialButton saveButton, MaterialTextView valueTextView) {
        this.rootView = rootView;
        this.decreaseDisplayImageView = decreaseDisplayImageView;
        this.decreaseFontImageView = decreaseFontImageView;
        this.displaySlider = displaySlider;
        this.fontSlider = fontSlider;
        this.iconImageView = iconImageView;
        this.imageView = imageView;
        this.increaseDisplayImageView = increaseDisplayImageView;
        this.increaseFontImageView = increaseFontImageView;
        this.labelTextView = labelTextView;
        this.saveButton = saveButton;
        this.valueTextView = valueTextView;
        // previewView holds the very same object as imageView, not a copy, so loading an image
        // through either name changes the one view on screen.
        this.previewView = imageView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
