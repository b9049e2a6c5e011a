/*
 * Holds ready references to the views of the app update dialog's layout, so code that drives the
 * dialog reaches each view as a field. The constructor receives every view already inflated and
 * stores each in a public final field, and getRoot hands back the outer LinearLayout as the
 * ViewBinding root.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for dialog_fragment_app_update (also named AppUpdateBinding).
 */
public final class DialogFragmentAppUpdateBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton cancelButton;
    public final MaterialButton downloadButton;
    public final ConstraintLayout downloadLayout;
    public final LottieAnimationView downloadLottieView;
    public final MaterialTextView downloadTextView;
    public final MaterialTextView messageTextView;
    public final MaterialTextView titleTextView;
    public final LinearLayout updateLayout;

    /**
     * Takes the views in a fixed order without checking them for null. Because each field is
     * final, one binding stays tied to one inflated view tree.
     */
    public DialogFragmentAppUpdateBinding(LinearLayout rootView, MaterialButton cancelButton, MaterialButton downloadButton, ConstraintLayout downloadLayout, LottieAnimationView downloadLottieView, MaterialTextView downloadTextView, MaterialTextView messageTextView, MaterialTextView titleTextView, LinearLayout updateLayout) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.downloadButton = downloadButton;
        this.downloadLayout = downloadLayout;
        this.downloadLottieView = downloadLottieView;
        this.downloadTextView = downloadTextView;
        this.messageTextView = messageTextView;
        this.titleTextView = titleTextView;
        this.updateLayout = updateLayout;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers get the root typed
     * without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
