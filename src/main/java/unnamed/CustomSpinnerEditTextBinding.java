/*
 * Holds the views of one input field: a label row with a mandatory mark, a card with an optional
 * start icon, a prefix and a mobile prefix with image and text, the edit text, an end icon, an
 * extra button and an error line. passwordField and toggleIcon are second names for customEditText
 * and endIcon, taken from the same constructor arguments, so each pair refers to one widget.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for custom_spinner_edit_text (also named PasswordInputView: passwordField is the
 * edit text and toggleIcon the end icon that PasswordVisibilityToggle switches).
 */
public final class CustomSpinnerEditTextBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText customEditText;
    public final MaterialCardView customMaterialCardView;
    public final ImageView endIcon;
    public final MaterialTextView errorMaterialTextView;
    public final MaterialButton extraButton;
    public final MaterialTextView isMandatoryTextView;
    public final LinearLayout labelLayout;
    public final MaterialTextView labelTextView;
    /**
     * A Fresco SimpleDraweeView, which loads its image through Fresco's pipeline rather than from
     * a set drawable.
     */
    public final SimpleDraweeView mobilePrefixImage;
    public final LinearLayout mobilePrefixLayout;
    public final MaterialTextView mobilePrefixText;
    public final MaterialCardView prefixCardView;
    public final MaterialTextView prefixTextView;
    public final ImageView startIcon;
    /** The same view as {@link #customEditText}, under the name other code reads. */
    public final EditText passwordField;
    /** The same view as {@link #endIcon}, under the name other code reads. */
    public final ImageView toggleIcon;

    /**
     * Parameters are stored as passed, with no null checks, so the code that builds this binding
     * must have found every view first.
     */
    public CustomSpinnerEditTextBinding(LinearLayout rootView, EditText customEditText, MaterialCardView customMaterialCardView, ImageView endIcon, MaterialTextView errorMaterialTextView, MaterialButton extraButton, MaterialTextView isMandatoryTextView, LinearLayout labelLayout, MaterialTextView labelTextView, SimpleDraweeView mobilePrefixImage, LinearLayout mobilePrefixLayout, MaterialTextView mobilePrefixText, MaterialCardView prefixCardView, MaterialTextView prefixTextView, ImageView startIcon) {
        this.rootView = rootView;
        this.customEditText = customEditText;
        this.customMaterialCardView = customMaterialCardView;
        this.endIcon = endIcon;
        this.errorMaterialTextView = errorMaterialTextView;
        this.extraButton = extraButton;
        this.isMandatoryTextView = isMandatoryTextView;
        this.labelLayout = labelLayout;
        this.labelTextView = labelTextView;
        this.mobilePrefixImage = mobilePrefixImage;
        this.mobilePrefixLayout = mobilePrefixLayout;
        this.mobilePrefixText = mobilePrefixText;
        this.prefixCardView = prefixCardView;
        this.prefixTextView = prefixTextView;
        this.startIcon = startIcon;
        // The aliases reuse the parameters rather than doing new lookups, so a change made through
        // either name affects the same view.
        this.passwordField = customEditText;
        this.toggleIcon = endIcon;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
