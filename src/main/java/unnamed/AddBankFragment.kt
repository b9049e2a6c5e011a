/*
 * Builds the add-bank form's binding by hand, seeds the view model with the bank list from the
 * arguments, then wires inputs into the view model and its outputs back onto the views.
 * onViewCreated casts the stored binding to AddBankBinding, the type createBinding returns, so
 * both must agree on the layout. Taps on the bank field and submit, typed text and app-wide events
 * flow into AddBankViewModel; its bank name, validation results and success event flow back.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.BundleCompat
import com.evneren.hope4d.R
import com.evneren.hope4d.common.view.CustomSpinnerEditText
import com.evneren.hope4d.server.response.BankOption
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The add-bank form (a bottom sheet over the Profile tab) for the banks passed as "LIST": the bank
 * is picked in SpinnerPickerActivity (CallbackDispatcher5 kind 0 builds the list,
 * CallbackDispatcher2 kind 0 opens it, ActionDispatcher2 kind 0 takes the choice), the account
 * name and number are typed; submit sends add-bank (ActionHandler2 kind 0), and the form closes
 * once the bank is added (CallbackDispatcher3 kind 0).
 */
class AddBankFragment : BaseFragment2() {

    val viewModel: AddBankViewModel by viewModel()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBindingBase? {
        val view = inflater.inflate(R.layout.fragment_add_bank, container, false)
        // id is reassigned before each lookup so that, if a lookup fails, the exception below
        // names the missing view; for example, it names accountNameEditText when the bank field
        // was found but that one was not.
        var id = R.id.bankEditText
        val bankEditText = ViewFinder.findChildViewById(view, id) as CustomSpinnerEditText?
        if (bankEditText != null) {
            id = R.id.accountNameEditText
            val accountNameEditText = ViewFinder.findChildViewById(view, id) as CustomSpinnerEditText?
            if (accountNameEditText != null) {
                id = R.id.accountNumberEditText
                val accountNumberEditText = ViewFinder.findChildViewById(view, id) as CustomSpinnerEditText?
                if (accountNumberEditText != null) {
                    id = R.id.submitButton
                    val submitButton = ViewFinder.findChildViewById(view, id) as MaterialButton?
                    if (submitButton != null) {
                        return AddBankBinding(view as LinearLayout, bankEditText, accountNameEditText, accountNumberEditText, submitButton)
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; the message carries that view's
        // resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStyle()
        // The list is copied into a new ArrayList of nullable BankOption before being handed on;
        // with no arguments or no "LIST" entry, nothing is seeded.
        arguments?.let { BundleCompat.getParcelableArrayList(it, "LIST", BankOption::class.java) }
            ?.let { ClickActionHandler(0, viewModel).accept(ArrayList<BankOption?>(it)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel(viewModel)
        val binding = binding as AddBankBinding

        // Inputs
        viewModel.subscribe(binding.bankEditText.throttleClick, CallbackDispatcher5(0, viewModel))
        viewModel.subscribe(viewModel.appDatabase.events, ActionDispatcher2(0, viewModel))
        // Typed account-name text is pushed straight into accountName as a String, while
        // account-number text goes through a dispatcher instead.
        viewModel.subscribe(binding.accountNameEditText.editTextHolder) { viewModel.accountName.accept(it.toString()) }
        viewModel.subscribe(binding.accountNumberEditText.editTextHolder, ActionDispatcher(0, viewModel))
        viewModel.subscribe(LiveDataFactory.throttleClicks(binding.submitButton, 500L), ActionHandler2(0, viewModel))

        // Outputs
        observe(viewModel.showSpinnerPicker, CallbackDispatcher2(0, this))
        observe(viewModel.bankName) { binding.bankEditText.setEditTextText(it) }
        // setValidateError needs a Context, hence requireContext, which throws if a validation
        // result arrives while the fragment is detached.
        observe(viewModel.bankNameValidation) { binding.bankEditText.setValidateError(requireContext(), it) }
        observe(viewModel.accountNameValidation) { binding.accountNameEditText.setValidateError(requireContext(), it) }
        observe(viewModel.bankAccountNumberValidation) { binding.accountNumberEditText.setValidateError(requireContext(), it) }
        observe(viewModel.addBankSuccess, CallbackDispatcher3(0, this))
    }
}
