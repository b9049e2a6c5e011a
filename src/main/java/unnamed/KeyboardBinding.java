/*
 * Holds each view of the bet number pad in a final field, filled once by the constructor, so key
 * listeners can be attached directly. Besides the ten digit keys it holds text keys named back,
 * clear, plus and save, and image keys named add, delete, next and collapse. It also holds the
 * layouts named after add, save and roll.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for layout_bet_one_keyboard, the number pad included in activity_bet_one.
 * keyboardLayout is the root again.
 */
public final class KeyboardBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout keyboardLayout;
    /**
     * Ten digit keys, declared in order from keypad0 to keypad9.
     */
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
    /**
     * Some keys are ImageView and others MaterialTextView, so only the text keys accept setText.
     * All of them, being Views, accept click listeners.
     */
    public final ImageView keypadAdd;
    /**
     * The add and save controls each come twice: as the key itself and as a LinearLayout named
     * after it. Code can therefore address either the single key or its layout.
     */
    public final LinearLayout keypadAddLinearLayout;
    public final MaterialTextView keypadBack;
    public final MaterialTextView keypadClear;
    public final ImageView keypadCollapseKeyboardImageView;
    public final ImageView keypadDelete;
    public final ImageView keypadNext;
    public final MaterialTextView keypadPlus;
    public final LinearLayout keypadRollLayout;
    public final MaterialTextView keypadSave;
    public final LinearLayout keypadSaveLinearLayout;

    /**
     * Parameters follow the field order exactly. Many neighbours share a type, so swapped
     * arguments of the same type would still compile and bind the wrong views.
     */
    public KeyboardBinding(LinearLayout rootView, LinearLayout keyboardLayout, MaterialTextView keypad0, MaterialTextView keypad1, MaterialTextView keypad2, MaterialTextView keypad3, MaterialTextView keypad4, MaterialTextView keypad5, MaterialTextView keypad6, MaterialTextView keypad7, MaterialTextView keypad8, MaterialTextView keypad9, ImageView keypadAdd, LinearLayout keypadAddLinearLayout, MaterialTextView keypadBack, MaterialTextView keypadClear, ImageView keypadCollapseKeyboardImageView, ImageView keypadDelete, ImageView keypadNext, MaterialTextView keypadPlus, LinearLayout keypadRollLayout, MaterialTextView keypadSave, LinearLayout keypadSaveLinearLayout) {
        this.rootView = rootView;
        this.keyboardLayout = keyboardLayout;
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
        this.keypadAdd = keypadAdd;
        this.keypadAddLinearLayout = keypadAddLinearLayout;
        this.keypadBack = keypadBack;
        this.keypadClear = keypadClear;
        this.keypadCollapseKeyboardImageView = keypadCollapseKeyboardImageView;
        this.keypadDelete = keypadDelete;
        this.keypadNext = keypadNext;
        this.keypadPlus = keypadPlus;
        this.keypadRollLayout = keypadRollLayout;
        this.keypadSave = keypadSave;
        this.keypadSaveLinearLayout = keypadSaveLinearLayout;
    }

    @Override
    public LinearLayout getRoot() {
        // The return type is narrowed to LinearLayout, so callers need no cast.
        return this.rootView;
    }
}
