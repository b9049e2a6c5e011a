/*
 * Loads the user's profile into an edit form and sends changes to EditProfileViewModel. onCreate
 * looks up six views, wraps them in EditProfileBinding and calls setupForm. setupForm first
 * connects the view model's outputs to the fields, then fills the fields from the "OBJECT" user,
 * and last feeds each field's text and the save taps back to the view model. A view that is not
 * found ends onCreate with a NullPointerException naming its id.
 */
package com.evneren.hope4d.module.account.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.core.content.IntentCompat
import com.evneren.hope4d.R
import com.evneren.hope4d.common.view.CustomSpinnerEditText
import com.evneren.hope4d.server.response.User
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActionConsumer
import unnamed.ActionDispatcher2
import unnamed.BaseActivity
import unnamed.CallbackDispatcher2
import unnamed.DispatchCallback
import unnamed.EditProfileBinding
import unnamed.EditProfileViewModel
import unnamed.LiveDataFactory
import unnamed.SwitchingCallback
import unnamed.ViewFinder

/**
 * Edit profile, opened from the Profile tab with the user ("OBJECT"): name, email, nickname,
 * mobile (after the currency's mobile code) and address. Save checks the form and sends
 * update-profile (DispatchCallback kind 12); the saved profile's message is shown in a dialog that
 * closes the screen (ActionConsumer kind 11).
 */
class EditProfileActivity : BaseActivity() {

    lateinit var binding: EditProfileBinding
    private val viewModel: EditProfileViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_edit_profile, null, false)
        // id follows each lookup, so the final throw can name the first view that was not found.
        var id = R.id.nameEditText
        val nameEditText = ViewFinder.findChildViewById(view, id) as CustomSpinnerEditText?
        if (nameEditText != null) {
            id = R.id.emailEditText
            val emailEditText = ViewFinder.findChildViewById(view, id) as CustomSpinnerEditText?
            if (emailEditText != null) {
                id = R.id.nicknameEditText
                val nicknameEditText = ViewFinder.findChildViewById(view, id) as CustomSpinnerEditText?
                if (nicknameEditText != null) {
                    id = R.id.mobileEditText
                    val mobileEditText = ViewFinder.findChildViewById(view, id) as CustomSpinnerEditText?
                    if (mobileEditText != null) {
                        id = R.id.addressEditText
                        val addressEditText = ViewFinder.findChildViewById(view, id) as CustomSpinnerEditText?
                        if (addressEditText != null) {
                            id = R.id.saveButton
                            val saveButton = ViewFinder.findChildViewById(view, id) as MaterialButton?
                            if (saveButton != null) {
                                // The root must be a LinearLayout. The five fields and the button
                                // are passed in lookup order.
                                binding = EditProfileBinding(view as LinearLayout, nameEditText, emailEditText, nicknameEditText, mobileEditText, addressEditText, saveButton)
                                bindLayout(binding)
                                observeViewModel(viewModel)
                                // The dispose bag is handed over before setupForm adds any
                                // subscription.
                                viewModel.disposeBagRelay.accept(disposeBag)
                                setupForm()
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    private fun setupForm() {
        // A local copy of the lateinit property, read once and captured by the lambdas below.
        val binding = binding
        // Outputs first, so the user's own values reach the fields.
        observe(viewModel.selectedCurrency, CallbackDispatcher2(13, this))
        // Each validation output goes, through setValidateError, to the field of the same name.
        observe(viewModel.nameValidation) { binding.nameEditText.setValidateError(this, it) }
        observe(viewModel.emailValidation) { binding.emailEditText.setValidateError(this, it) }
        observe(viewModel.nicknameValidation) { binding.nicknameEditText.setValidateError(this, it) }
        observe(viewModel.mobileValidation) { binding.mobileEditText.setValidateError(this, it) }
        observe(viewModel.addressValidation) { binding.addressEditText.setValidateError(this, it) }
        observe(viewModel.updateMessage, ActionConsumer(11, this))

        // With no "OBJECT" extra, the fields stay empty and only the inputs below are wired.
        IntentCompat.getParcelableExtra(intent, "OBJECT", User::class.java)?.let { user ->
            ActionDispatcher2(16, viewModel).accept(user)
            // The name is set through SwitchingCallback with kind 10, while the other fields are
            // set directly with setEditTextText. In every case a null value becomes an empty
            // string.
            SwitchingCallback(10, this).accept(user.name ?: "")
            binding.emailEditText.setEditTextText(user.email ?: "")
            binding.nicknameEditText.setEditTextText(user.nickname ?: "")
            // selectedCurrency is observed above, so the value it holds by now decides the prefix.
            // With no currency selected there is no prefix.
            val mobileCode = viewModel.selectedCurrency.value?.mobileCode ?: ""
            // The currency's mobile code is cut off the front: with code "60" and mobile
            // "60123456789" the field shows "123456789". A number that does not start with the
            // code is shown as stored.
            binding.mobileEditText.setEditTextText((user.mobile ?: "").removePrefix(mobileCode))
            binding.addressEditText.setEditTextText(user.address ?: "")
        }

        // Inputs
        viewModel.subscribe(binding.nameEditText.editTextHolder) { viewModel.nameInput.accept(it.toString()) }
        // Email goes through ActionConsumer kind 12. Each other field pushes its text as a String
        // into its own view model input.
        viewModel.subscribe(binding.emailEditText.editTextHolder, ActionConsumer(12, viewModel))
        viewModel.subscribe(binding.nicknameEditText.editTextHolder) { viewModel.nicknameInput.accept(it.toString()) }
        viewModel.subscribe(binding.mobileEditText.editTextHolder) { viewModel.mobileInput.accept(it.toString()) }
        viewModel.subscribe(binding.addressEditText.editTextHolder) { viewModel.addressInput.accept(it.toString()) }
        // Save taps pass through throttleClicks with 500L before reaching DispatchCallback.
        viewModel.subscribe(LiveDataFactory.throttleClicks(binding.saveButton, 500L), DispatchCallback(12, viewModel))
    }

    override val isHomeEnabled: Boolean get() = true

    /**
     * Read from the edit_profile string resource each time the toolbar asks for it.
     */
    override val toolbarTitle: String get() = getString(R.string.edit_profile)

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
