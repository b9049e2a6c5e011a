package unnamed;

import androidx.viewbinding.ViewBinding;

import com.evneren.hope4d.common.view.CustomSpinnerEditText;

/**
 * One input of a form with its validation line: the CustomSpinnerEditText shows the field's
 * ValidateModel and, on the mobile field, the OTP button's label. inputView, spinnerEditText and
 * otpView are the one view.
 */
public final class ValidateBinding implements ViewBinding {
    public final CustomSpinnerEditText inputView;
    public final CustomSpinnerEditText spinnerEditText;
    public final CustomSpinnerEditText otpView;

    public ValidateBinding(CustomSpinnerEditText inputView) {
        this.inputView = inputView;
        this.spinnerEditText = inputView;
        this.otpView = inputView;
    }

    @Override
    public CustomSpinnerEditText getRoot() {
        return this.inputView;
    }
}
