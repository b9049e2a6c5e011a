/*
 * Binds the views of a bet keypad found under a given root. These are the digits 0 to 9, the
 * letter keys D, G, N, L and Y, the hash, asterisk and plus keys, and the delete, next and paste
 * keys plus a collapse icon. bind looks each view up by id in a fixed order and builds the binding
 * only when all twenty-two are found. The first id that is not found ends the search and is
 * reported by its resource name. Each field is final, so a binding never changes once built.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.hope4d.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for layout_custom_bet_three_keyboard, bound on the keyboard view it was inflated into.
 */
public final class KeypadBindings implements ViewBinding {
    /**
     * Typed as a plain View rather than a layout class, so bind accepts whatever view the keypad
     * sits in.
     */
    public final View rootView;
    public final MaterialTextView keypad0;
    public final MaterialTextView keypad1;
    public final MaterialTextView keypad2;
    public final MaterialTextView keypad3;
    public final MaterialTextView keypad4;
    public final MaterialTextView keypad5;
    public final MaterialTextView keypad6;
    public final MaterialTextView keypad7;
    public final MaterialTextView keypad8;
    public final MaterialTextView keypad9;
    public final MaterialTextView keypadD;
    public final MaterialTextView keypadG;
    public final MaterialTextView keypadN;
    public final MaterialTextView keypadL;
    public final MaterialTextView keypadY;
    public final MaterialTextView keypadHash;
    public final MaterialTextView keypadAsterisk;
    public final MaterialTextView keypadPlus;
    /**
     * Delete and the collapse icon are ImageViews, and every other key, next included, is a
     * MaterialTextView. In KeyboardBinding, by contrast, next is an image.
     */
    public final ImageView keypadDelete;
    public final MaterialTextView keypadNext;
    public final MaterialTextView keypadPaste;
    public final ImageView keypadCollapseKeyboardImageView;

    /**
     * Parameters follow the field order. Many neighbours share a type, so a swapped pair would
     * still compile and bind the wrong views.
     */
    public KeypadBindings(View rootView, MaterialTextView keypad0, MaterialTextView keypad1, MaterialTextView keypad2, MaterialTextView keypad3, MaterialTextView keypad4, MaterialTextView keypad5, MaterialTextView keypad6, MaterialTextView keypad7, MaterialTextView keypad8, MaterialTextView keypad9, MaterialTextView keypadD, MaterialTextView keypadG, MaterialTextView keypadN, MaterialTextView keypadL, MaterialTextView keypadY, MaterialTextView keypadHash, MaterialTextView keypadAsterisk, MaterialTextView keypadPlus, ImageView keypadDelete, MaterialTextView keypadNext, MaterialTextView keypadPaste, ImageView keypadCollapseKeyboardImageView) {
        this.rootView = rootView;
        this.keypad0 = keypad0;
        this.keypad1 = keypad1;
        this.keypad2 = keypad2;
        this.keypad3 = keypad3;
        this.keypad4 = keypad4;
        this.keypad5 = keypad5;
        this.keypad6 = keypad6;
        this.keypad7 = keypad7;
        this.keypad8 = keypad8;
        this.keypad9 = keypad9;
        this.keypadD = keypadD;
        this.keypadG = keypadG;
        this.keypadN = keypadN;
        this.keypadL = keypadL;
        this.keypadY = keypadY;
        this.keypadHash = keypadHash;
        this.keypadAsterisk = keypadAsterisk;
        this.keypadPlus = keypadPlus;
        this.keypadDelete = keypadDelete;
        this.keypadNext = keypadNext;
        this.keypadPaste = keypadPaste;
        this.keypadCollapseKeyboardImageView = keypadCollapseKeyboardImageView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /** Finds each view by its id under rootView; a missing one throws NullPointerException naming it. */
    @NonNull
    public static KeypadBindings bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so after a break it names the view
        // that was not found. The starting zero is overwritten before the first lookup.
        int id = 0;
        // The labelled block lets any failed lookup jump straight to the throw with a single
        // break, skipping the remaining lookups and the constructor call.
        missingId: {
            id = R.id.keypad0;
            // findChildViewById looks among the views inside rootView and returns null when none
            // has this id. A view with this id but another type is not reported as missing; it
            // fails the assignment with a ClassCastException.
            MaterialTextView keypad0 = ViewBindings.findChildViewById(rootView, id);
            if (keypad0 == null) {
                break missingId;
            }
            id = R.id.keypad1;
            MaterialTextView keypad1 = ViewBindings.findChildViewById(rootView, id);
            if (keypad1 == null) {
                break missingId;
            }
            id = R.id.keypad2;
            MaterialTextView keypad2 = ViewBindings.findChildViewById(rootView, id);
            if (keypad2 == null) {
                break missingId;
            }
            id = R.id.keypad3;
            MaterialTextView keypad3 = ViewBindings.findChildViewById(rootView, id);
            if (keypad3 == null) {
                break missingId;
            }
            id = R.id.keypad4;
            MaterialTextView keypad4 = ViewBindings.findChildViewById(rootView, id);
            if (keypad4 == null) {
                break missingId;
            }
            id = R.id.keypad5;
            MaterialTextView keypad5 = ViewBindings.findChildViewById(rootView, id);
            if (keypad5 == null) {
                break missingId;
            }
            id = R.id.keypad6;
            MaterialTextView keypad6 = ViewBindings.findChildViewById(rootView, id);
            if (keypad6 == null) {
                break missingId;
            }
            id = R.id.keypad7;
            MaterialTextView keypad7 = ViewBindings.findChildViewById(rootView, id);
            if (keypad7 == null) {
                break missingId;
            }
            id = R.id.keypad8;
            MaterialTextView keypad8 = ViewBindings.findChildViewById(rootView, id);
            if (keypad8 == null) {
                break missingId;
            }
            id = R.id.keypad9;
            MaterialTextView keypad9 = ViewBindings.findChildViewById(rootView, id);
            if (keypad9 == null) {
                break missingId;
            }
            // Worked example: if keypadG were absent, id would equal R.id.keypadG at the break.
            // The digits and keypadD found so far would be dropped, and the message would end with
            // the package followed by id/keypadG.
            id = R.id.keypadD;
            MaterialTextView keypadD = ViewBindings.findChildViewById(rootView, id);
            if (keypadD == null) {
                break missingId;
            }
            id = R.id.keypadG;
            MaterialTextView keypadG = ViewBindings.findChildViewById(rootView, id);
            if (keypadG == null) {
                break missingId;
            }
            id = R.id.keypadN;
            MaterialTextView keypadN = ViewBindings.findChildViewById(rootView, id);
            if (keypadN == null) {
                break missingId;
            }
            id = R.id.keypadL;
            MaterialTextView keypadL = ViewBindings.findChildViewById(rootView, id);
            if (keypadL == null) {
                break missingId;
            }
            id = R.id.keypadY;
            MaterialTextView keypadY = ViewBindings.findChildViewById(rootView, id);
            if (keypadY == null) {
                break missingId;
            }
            id = R.id.keypadHash;
            MaterialTextView keypadHash = ViewBindings.findChildViewById(rootView, id);
            if (keypadHash == null) {
                break missingId;
            }
            id = R.id.keypadAsterisk;
            MaterialTextView keypadAsterisk = ViewBindings.findChildViewById(rootView, id);
            if (keypadAsterisk == null) {
                break missingId;
            }
            id = R.id.keypadPlus;
            MaterialTextView keypadPlus = ViewBindings.findChildViewById(rootView, id);
            if (keypadPlus == null) {
                break missingId;
            }
            // Looked up as an ImageView. A text view carrying this id would fail with a
            // ClassCastException here rather than being reported as missing.
            id = R.id.keypadDelete;
            ImageView keypadDelete = ViewBindings.findChildViewById(rootView, id);
            if (keypadDelete == null) {
                break missingId;
            }
            // keypadNext is bound as a MaterialTextView here. The layout must therefore give it a
            // text view, not an image.
            id = R.id.keypadNext;
            MaterialTextView keypadNext = ViewBindings.findChildViewById(rootView, id);
            if (keypadNext == null) {
                break missingId;
            }
            id = R.id.keypadPaste;
            MaterialTextView keypadPaste = ViewBindings.findChildViewById(rootView, id);
            if (keypadPaste == null) {
                break missingId;
            }
            // The collapse icon is the last lookup, so reaching the return below means all
            // twenty-two views were found.
            id = R.id.keypadCollapseKeyboardImageView;
            ImageView keypadCollapseKeyboardImageView = ViewBindings.findChildViewById(rootView, id);
            if (keypadCollapseKeyboardImageView == null) {
                break missingId;
            }
            // Built only after every lookup succeeded, so no field of a returned binding is null.
            return new KeypadBindings(rootView, keypad0, keypad1, keypad2, keypad3, keypad4, keypad5, keypad6, keypad7, keypad8, keypad9, keypadD, keypadG, keypadN, keypadL, keypadY, keypadHash, keypadAsterisk, keypadPlus, keypadDelete, keypadNext, keypadPaste, keypadCollapseKeyboardImageView);
        }
        // Reached only through a break, so id is the first view not found. getResourceName turns
        // that number into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
