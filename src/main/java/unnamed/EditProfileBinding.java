/*
 * Gives the edit-profile screen direct access to its views: the five CustomSpinnerEditText form
 * fields and the save button, with the LinearLayout root that getRoot returns. The constructor
 * only stores the references it receives, so finding the views and making sure none is null is up
 * to the code that builds the binding.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.evneren.hope4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for activity_edit_profile.
 */
public final class EditProfileBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CustomSpinnerEditText nameEditText;
    public final CustomSpinnerEditText emailEditText;
    public final CustomSpinnerEditText nicknameEditText;
    public final CustomSpinnerEditText mobileEditText;
    public final CustomSpinnerEditText addressEditText;
    public final MaterialButton saveButton;

    /**
     * Arguments are assigned to the fields in the order they are declared, and null is not
     * rejected here.
     */
    public EditProfileBinding(LinearLayout rootView, CustomSpinnerEditText nameEditText, CustomSpinnerEditText emailEditText, CustomSpinnerEditText nicknameEditText, CustomSpinnerEditText mobileEditText, CustomSpinnerEditText addressEditText, MaterialButton saveButton) {
        this.rootView = rootView;
        this.nameEditText = nameEditText;
        this.emailEditText = emailEditText;
        this.nicknameEditText = nicknameEditText;
        this.mobileEditText = mobileEditText;
        this.addressEditText = addressEditText;
        this.saveButton = saveButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
