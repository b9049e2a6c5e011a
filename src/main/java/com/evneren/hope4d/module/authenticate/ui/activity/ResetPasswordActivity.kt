/*
 * Lets the user submit a mobile number to reset a password. onCreate checks that the layout has
 * the mobile field and the reset button and binds them through ResetPasswordBinding. It then wires
 * field input, prefix taps, button presses and preference updates into ResetPasswordViewModel. The
 * view model's outputs come back as field errors, the mobile prefix, a launch of the prefix picker
 * and, on success, closing the screen. The currency list is requested first, when
 * pendingDialogEvents is emitted after every observer has been registered.
 */
package com.evneren.hope4d.module.authenticate.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import com.evneren.hope4d.R
import com.evneren.hope4d.common.activity.SpinnerPickerActivity
import com.evneren.hope4d.common.view.CustomSpinnerEditText
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseActivity
import unnamed.DispatchConsumer
import unnamed.ResetPasswordBinding
import unnamed.ResetPasswordViewModel
import unnamed.throttleClick

class ResetPasswordActivity : BaseActivity() {

    private lateinit var binding: ResetPasswordBinding
    private val viewModel: ResetPasswordViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_reset_password, null, false)
        // Tracks the id of the view being looked up, so the exception at the end names the first
        // missing view.
        var missingId = R.id.mobile_edit_text
        val mobileEditText = ViewBindings.findChildViewById<CustomSpinnerEditText>(view, R.id.mobile_edit_text)
        if (mobileEditText != null) {
            missingId = R.id.resetPasswordButton
            val resetPasswordButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.resetPasswordButton)
            if (resetPasswordButton != null) {
                // The cast requires the inflated root to be a RelativeLayout; any other root type
                // throws ClassCastException.
                binding = ResetPasswordBinding(view as RelativeLayout, mobileEditText, resetPasswordButton, 0)
                bindLayout(binding)
                observeViewModel(viewModel)

                val editText = binding.mobileEditText
                viewModel.apply {
                    bind(pendingDialogEvents) {
                        getCurrencyList()
                    }

                    // Typing hands the number over. Only the button press validates and sends.
                    bind(editText.editTextHolder) {
                        validateMobile(it)
                    }

                    bind(editText.mobilePrefixThrottleClick) {
                        showMobilePrefixSpinner()
                    }

                    bind(binding.resetPasswordButton.throttleClick(500L)) {
                        // The button passes true instead of text, which lets validateMobile tell a
                        // press apart from the typed value bound above.
                        validateMobile(true)
                    }

                    bind(preferences.updates) {
                        onPreferencesUpdated(it)
                    }
                }

                val resetPasswordBinding = binding
                // The mobile number's check shows under the field.
                observe(viewModel.validation) {
                    resetPasswordBinding.mobileEditText.setValidateError(this, it)
                }

                // The mobile prefix is the chosen currency's mobile code and flag.
                observe(viewModel.currencies, DispatchConsumer(22, resetPasswordBinding))

                // The prefix choices open in the picker.
                observe(viewModel.spinnerItems) {
                    // The choices travel under the extra key "OBJECT", and the picker has to read
                    // that same key to receive them.
                    startActivity(Intent(packageContext, SpinnerPickerActivity::class.java).putExtra("OBJECT", it))
                }

                observe(viewModel.resetSuccess) {
                    // Finishing returns the user to whichever activity started this one.
                    this@ResetPasswordActivity.finish()
                }

                // This is emitted last so that the currency list request finds every binding and
                // observer above already in place.
                pendingDialogEvents.emit(Unit)
                return
            }
        }
        // This runs only when a lookup returned null, and missingId names that view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override val isHomeEnabled: Boolean get() = true

    override val toolbarTitle: String get() = getString(R.string.reset_password)

    companion object {
        const val INITIAL_INDEX = 0
    }
}
