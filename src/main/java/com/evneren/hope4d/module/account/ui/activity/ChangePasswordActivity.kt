/*
 * Builds the change-password form without a generated binding. onCreate inflates the layout and
 * looks up the three password fields and the submit button one by one, and only when all four
 * exist does it wrap them in ChangePasswordBinding. It then feeds each field's text to the view
 * model, sends each validation output back to its field, and connects the toast and completion
 * outputs to the screen. A view that is not found ends onCreate with a NullPointerException naming
 * it.
 */
package com.evneren.hope4d.module.account.ui.activity

import android.os.Bundle
import android.widget.RelativeLayout
import com.evneren.hope4d.R
import com.evneren.hope4d.common.view.CustomSpinnerEditText
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActionHandler2
import unnamed.ActionRouter
import unnamed.BaseActivity
import unnamed.ChangePasswordBinding
import unnamed.DispatchCallback
import unnamed.LiveDataFactory
import unnamed.ChangePasswordViewModel
import unnamed.SwitchingCallback
import unnamed.ViewFinder

/**
 * Change password, opened from Settings: the current password, the new one and its confirmation.
 * Submit checks them and sends change-password (ActionHandler2 kind 21); once changed, the
 * server's message is shown and the main screen opens (ActionRouter kind 9).
 */
class ChangePasswordActivity : BaseActivity() {

    private lateinit var binding: ChangePasswordBinding
    private val viewModel: ChangePasswordViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_change_password, null, false)
        // id is reassigned before each lookup, so the throw at the end reports the lookup that
        // failed.
        var id = R.id.currentPasswordEditText
        val currentPasswordEditText = ViewFinder.findChildViewById(view, id) as CustomSpinnerEditText?
        if (currentPasswordEditText != null) {
            id = R.id.newPasswordEditText
            val newPasswordEditText = ViewFinder.findChildViewById(view, id) as CustomSpinnerEditText?
            if (newPasswordEditText != null) {
                id = R.id.confirmPasswordEditText
                val confirmPasswordEditText = ViewFinder.findChildViewById(view, id) as CustomSpinnerEditText?
                if (confirmPasswordEditText != null) {
                    id = R.id.submitButton
                    val submitButton = ViewFinder.findChildViewById(view, id) as MaterialButton?
                    if (submitButton != null) {
                        // The layout's root must be a RelativeLayout for this cast.
                        binding = ChangePasswordBinding(view as RelativeLayout, currentPasswordEditText, newPasswordEditText, confirmPasswordEditText, submitButton)
                        bindLayout(binding)
                        observeViewModel(viewModel)
                        // The dispose bag goes to the view model before any of the subscribe calls
                        // below.
                        viewModel.disposeBagRelay.accept(disposeBag)

                        viewModel.subscribe(currentPasswordEditText.editTextHolder, DispatchCallback(8, viewModel))
                        viewModel.subscribe(newPasswordEditText.editTextHolder, SwitchingCallback(8, viewModel))
                        // Only the confirm field is handled inline: its text becomes a String and
                        // is pushed into confirmPasswordRelay.
                        viewModel.subscribe(confirmPasswordEditText.editTextHolder) { viewModel.confirmPasswordRelay.accept(it.toString()) }
                        // Taps on submit pass through throttleClicks with 500L before reaching the
                        // handler.
                        viewModel.subscribe(LiveDataFactory.throttleClicks(submitButton, 500L), ActionHandler2(21, viewModel))

                        // Each output lands on a different field: passwordValidation on the
                        // current password, passwordError on the new one, and
                        // passwordValidateRelay on the confirmation.
                        observe(viewModel.passwordValidation) { currentPasswordEditText.setValidateError(this, it) }
                        observe(viewModel.passwordError) { newPasswordEditText.setValidateError(this, it) }
                        observe(viewModel.passwordValidateRelay) { confirmPasswordEditText.setValidateError(this, it) }
                        observe(viewModel.toastMessage) { showToast(it) }
                        observe(viewModel.completedEvent, ActionRouter(9, this))
                        return
                    }
                }
            }
        }
        // Reached only through a failed lookup, because the success path returns above.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override val isHomeEnabled: Boolean get() = true

    /**
     * Read from a string resource each time the toolbar asks for it.
     */
    override val toolbarTitle: String get() = getString(R.string.change_password)
}
