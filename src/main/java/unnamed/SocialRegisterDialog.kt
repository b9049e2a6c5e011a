/*
 * Builds the social sign-up dialog's views by hand, gives the account from its arguments to the
 * view model, and wires taps and view model streams to the screen. createBinding must succeed
 * before onViewCreated, which casts the binding to SocialRegisterBinding. Button taps pass through
 * throttleClick with a 500 window. Once the view model has stored the reply's user and fired
 * registered, ActionRouter kind 27 gets this dialog.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import com.evneren.hope4d.R
import com.evneren.hope4d.module.authenticate.model.SocialRegisterModel
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The social sign-up dialog: the Facebook or Google account ("OBJECT") is shown, and confirm sends
 * it to register-social (SwitchingCallback kind 22). Signed in, the dialog closes and the app
 * restarts on the new session (ActionRouter kind 27).
 */
class SocialRegisterDialog : BaseDialogFragment() {

    val viewModel: SocialRegisterViewModel by viewModel()

    /**
     * Looks up each required view in turn; id keeps the id last tried, so the final throw names
     * the first view that was missing. For example, if emailTextView is absent, id is still
     * R.id.emailTextView when the throw is reached.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBindingBase? {
        val view = inflater.inflate(R.layout.dialog_fragment_social_register, parent, false)
        var id = R.id.nameTextView
        val nameTextView = ViewFinder.findChildViewById(view, id) as TextView?
        if (nameTextView != null) {
            id = R.id.emailTextView
            val emailTextView = ViewFinder.findChildViewById(view, id) as TextView?
            if (emailTextView != null) {
                id = R.id.termsTextView
                val termsTextView = ViewFinder.findChildViewById(view, id) as TextView?
                if (termsTextView != null) {
                    id = R.id.confirmButton
                    val confirmButton = ViewFinder.findChildViewById(view, id) as MaterialButton?
                    if (confirmButton != null) {
                        id = R.id.cancelButton
                        val cancelButton = ViewFinder.findChildViewById(view, id) as MaterialButton?
                        if (cancelButton != null) {
                            // The root is cast to LinearLayout, so a layout with another root type
                            // throws ClassCastException here.
                            return SocialRegisterBinding(view as LinearLayout, nameTextView, emailTextView, termsTextView, confirmButton, cancelButton)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or no "OBJECT" parcelable, nothing reaches ActionConsumer kind 23,
        // and the view model gets no account.
        arguments?.let { BundleCompat.getParcelable(it, "OBJECT", SocialRegisterModel::class.java) }
            ?.let { ActionConsumer(23, viewModel).accept(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)
        val binding = binding as SocialRegisterBinding
        viewModel.disposeBagRelay.accept(disposeBag)

        // Confirm goes to SwitchingCallback kind 22 and the terms text to ActionHandler2 kind 28;
        // cancel only dismisses the dialog.
        viewModel.subscribe(throttleClick(binding.confirmButton, 500L), SwitchingCallback(22, viewModel))
        viewModel.subscribe(throttleClick(binding.termsTextView, 500L), ActionHandler2(28, viewModel))
        viewModel.subscribe(throttleClick(binding.cancelButton, 500L)) { dismiss() }

        observe(viewModel.model) {
            binding.nameTextView.text = it.name
            binding.emailTextView.text = it.email
        }
        // A web page model whose url is null is ignored.
        observe(viewModel.openWebView) { model -> model.url?.let { openUrl(it) } }
        observe(viewModel.registered, ActionRouter(27, this))
    }

    /**
     * requireContext throws IllegalStateException if this is called while the dialog is not
     * attached.
     */
    fun getActivityContext(): android.content.Context = requireContext()
}
