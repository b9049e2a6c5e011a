/*
 * Switches a password field between masked and plain text on each click. The current mode is read
 * from whether the field uses the shared PasswordTransformationMethod. The icon and the
 * transformation are then swapped together, and the cursor is placed at the end of any text.
 */
package unnamed

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.evneren.hope4d.R

class PasswordVisibilityToggle(val inputView: PasswordInputView) : View.OnClickListener {

    override fun onClick(v: View) {
        val inputView = inputView
        val field = inputView.passwordField
        val masked = field.transformationMethod == PasswordTransformationMethod.getInstance()
        inputView.toggleIcon.setImageResource(
            if (masked) R.drawable.ic_password_visibility_24dp
            else R.drawable.ic_password_visibility_off_24dp
        )
        field.transformationMethod =
            if (masked) HideReturnsTransformationMethod.getInstance()
            else PasswordTransformationMethod.getInstance()
        val text = field.text
        if (text != null) {
            field.setSelection(text.length)
        }
    }
}
