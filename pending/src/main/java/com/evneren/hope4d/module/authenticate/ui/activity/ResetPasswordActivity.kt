package com.evneren.hope4d.module.authenticate.ui.activity

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import com.evneren.hope4d.R
import com.evneren.hope4d.common.view.CustomSpinnerEditText
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseActivity
import unnamed.ResetPasswordBinding
import unnamed.ResetPasswordViewModel
import unnamed.throttleClick

/**
 * Reset-password screen keyed on a mobile number. It finishes once viewModel.resetSuccess emits.
 */
class ResetPasswordActivity : BaseActivity() {

    private lateinit var binding: ResetPasswordBinding
    private val viewModel: ResetPasswordViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_reset_password, null, false)
        // missingId follows the lookup order, so the exception names the first child that was not
        // found.
        var missingId = R.id.mobile_edit_text
        val mobileEditText = ViewBindings.findChildViewById<CustomSpinnerEditText>(view, R.id.mobile_edit_text)
        if (mobileEditText != null) {
            missingId = R.id.resetPasswordButton
            val resetPasswordButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.resetPasswordButton)
            if (resetPasswordButton != null) {
                // The cast requires the layout root to be a RelativeLayout. Any other root throws
                // ClassCastException.
                binding = ResetPasswordBinding(view as RelativeLayout, mobileEditText, resetPasswordButton, 0)
                bindLayout(binding)
                observeViewModel(viewModel)

                val editText = binding.mobileEditText as CustomSpinnerEditText
                viewModel.apply {
                    // The first pendingDialogEvents emission below loads the currency list.
                    bind(pendingDialogEvents) {
                        getCurrencyList()
                    }

                    // Typing re-validates without the flag. Only the button press passes true.
                    bind(editText.getEditTextHolder()) {
                        validateMobile()
                    }

                    bind(editText.getMobilePrefixThrottleClick()) {
                        showMobilePrefixSpinner()
                    }

                    bind((binding.resetPasswordButton as MaterialButton).throttleClick(500L)) {
                        validateMobile(true)
                    }

                    bind(preferences.updates) {
                        onPreferencesUpdated()
                    }
                }

                val resetPasswordBinding = binding
                // When mobile is null, setError receives null for both arguments.
                observe(viewModel.validation) {
                    (resetPasswordBinding.mobileEditText as CustomSpinnerEditText).setError(
                        it.mobile?.first,
                        it.mobile?.second
                    )
                }

                // The mobile prefix choices come from the view model's spinnerItems.
                observe(viewModel.spinnerItems) {
                    (resetPasswordBinding.mobileEditText as CustomSpinnerEditText).setMobilePrefix(it)
                }

                observe(viewModel.resetSuccess) {
                    this@ResetPasswordActivity.finish()
                }

                // Emitted after every bind and observe call, so the currency load runs with them
                // in place.
                pendingDialogEvents.emit(Unit)
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun isHomeEnabled(): Boolean = true

    override fun getToolbarTitle(): String = getString(R.string.reset_password)

    companion object {
        const val INITIAL_INDEX = 0
    }
}
