/*
 * Sets up the transfer screen, where an amount and a receiver mobile number are entered and sent
 * through TextInputViewModel. onCreate first copies an optional "STRING" intent extra into
 * inputString, then inflates the layout and checks that the three required views exist before
 * building the binding. Text changes, the extra and throttled button clicks flow into the view
 * model, and the view model's outputs are written back into the two fields. The initial currency
 * comes from the session's stored currency code, or from master data when none is stored.
 * startEvent is emitted last, after all bindings are attached, and a transferSuccess output closes
 * the screen.
 */
package com.evneren.hope4d.module.wallet.ui.activity

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.RelativeLayout
import com.evneren.hope4d.R
import com.evneren.hope4d.common.view.CustomSpinnerEditText
import com.evneren.hope4d.server.response.Currency
import com.evneren.hope4d.server.response.MasterDataCover
import com.google.android.material.button.MaterialButton
import kotlin.reflect.KClass
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import unnamed.BaseActivity
import unnamed.ParcelableExtras
import unnamed.TextInputViewModel
import unnamed.TransferBinding
import unnamed.findChild
import unnamed.liveData
import unnamed.throttledClicks
import unnamed.throwMissingView

class TransferActivity : BaseActivity() {

    companion object {
        const val FLAG = 0
    }

    /**
     * Assigned in onCreate only once all three views are found, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TransferBinding
    override val toolbarTitle: String
        get() = getString(R.string.transfer)

    /**
     * Unsynchronized lazy, so first access must happen on the main thread; the instance is kept in
     * this activity's ViewModelStore and resolved through the Koin scope.
     */
    private val viewModel: TextInputViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            TextInputViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }

    /**
     * Holds the extra's text; it is handed to the view model's onStringExtra once inputs are
     * bound.
     */
    val inputString = liveData<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        if (intent != null) {
            // Reads the "STRING" extra according to the expected value type
            val type: KClass<*> = String::class
            // type is fixed to String::class, so this first branch is taken, giving the extra's
            // value or null when the key is absent.
            val stringExtra: Any? = if (type == String::class) {
                intent.getStringExtra("STRING")
            } else if (type == Int::class) {
                intent.getIntExtra("STRING", 0)
            } else if (type == Double::class) {
                intent.getDoubleExtra("STRING", 0.0)
            } else if (type == Boolean::class) {
                intent.getBooleanExtra("STRING", false)
            } else if (Parcelable::class.java.isAssignableFrom(String::class.java)) {
                if (Build.VERSION.SDK_INT >= 33) {
                    ParcelableExtras.getStringExtra(intent)
                } else {
                    intent.getParcelableExtra<Parcelable>("STRING") as? String
                }
            } else {
                null
            }
            val string = stringExtra as? String
            // Nothing is emitted when the extra is missing or is not a String.
            if (string != null) {
                inputString.emit(string)
            }
        }

        val view = layoutInflater.inflate(R.layout.activity_transfer, null, false)
        // Tracks the ID being looked up, so the error names the first missing view; if
        // mobile_edit_text is absent, the thrown message names that ID.
        var missingId = R.id.amountEditText
        val amountEditText = findChild(view, R.id.amountEditText) as CustomSpinnerEditText?
        if (amountEditText != null) {
            missingId = R.id.mobile_edit_text
            val mobileEditText = findChild(view, R.id.mobile_edit_text) as CustomSpinnerEditText?
            if (mobileEditText != null) {
                missingId = R.id.transferButton
                val transferButton = findChild(view, R.id.transferButton) as MaterialButton?
                if (transferButton != null) {
                    // The root is cast to RelativeLayout, so a layout with a different root type
                    // throws ClassCastException rather than reaching the missing-view error.
                    binding = TransferBinding(view as RelativeLayout, amountEditText, mobileEditText, transferButton, 1)
                    bindLayout(binding)
                    observeViewModel(viewModel)

                    val inputBinding = binding
                    val value = viewModel
                    val displayCurrency = value.displayCurrency
                    val selectedCurrency = value.selectedCurrency
                    val sessionManager = value.sessionManager
                    // The view context is pushed before any input is bound.
                    value.viewContext.emit(getViewContext())
                    value.bindInput(inputString) { value.onStringExtra(it) }
                    // An empty stored code means no currency was saved.
                    if (sessionManager.getCurrency().isEmpty()) {
                        // No stored currency: fall back to the first one from the master data
                        val cover: MasterDataCover? = sessionManager.getMasterData()
                        if (cover != null) {
                            val currencyList = cover.currencyList
                            if (currencyList != null) {
                                val currency: Currency? = currencyList.firstOrNull()
                                if (currency != null) {
                                    selectedCurrency.emit(currency)
                                    displayCurrency.emit(currency)
                                }
                            }
                        }
                    } else {
                        // With no master data or no currency list, the loop runs over an empty
                        // list and neither currency is set.
                        val currencyList = sessionManager.getMasterData()?.currencyList ?: ArrayList<Currency>()
                        for (currency in currencyList) {
                            // Each list entry is compared with the stored code, and every match
                            // emits. With stored "SGD" and the list [MYR, SGD], only SGD is
                            // emitted; a null entry never matches a non-empty code.
                            if (sessionManager.getCurrency() == currency?.currency) {
                                selectedCurrency.emit(currency)
                                displayCurrency.emit(currency)
                            }
                        }
                    }
                    value.bindInput(inputBinding.amountEditText.textChanges()) {
                        value.onAmountChanged(it)
                    }
                    value.bindInput(inputBinding.mobileEditText.textChanges()) {
                        value.onMobileChanged(it)
                    }
                    // The 500 ms argument is the throttle window for transfer taps.
                    value.bindInput(throttledClicks(inputBinding.transferButton, 500L)) {
                        value.onTransferClicked()
                    }

                    val outputBinding = binding
                    val output = viewModel
                    bindOutput(output.amountText) {
                        outputBinding.amountEditText.setText(it)
                    }
                    // displayCurrency labels the amount field with its code, and selectedCurrency
                    // the mobile field with its dial code.
                    bindOutput(output.displayCurrency) {
                        outputBinding.amountEditText.setSpinnerText(it.currency)
                    }
                    bindOutput(output.selectedCurrency) {
                        outputBinding.mobileEditText.setSpinnerText(it.mobileCode)
                    }
                    bindOutput(output.receiverText) {
                        outputBinding.mobileEditText.setText(it)
                    }
                    bindOutput(output.amountError) {
                        // The activity itself is passed as the context for showing the error.
                        outputBinding.amountEditText.setValidateError(this, it)
                    }
                    bindOutput(output.mobileError) {
                        outputBinding.mobileEditText.setValidateError(this, it)
                    }

                    val result = viewModel
                    bindOutput(result.transferSuccess) { finish() }
                    // Emitted only after every input and output binding exists, so nothing
                    // reacting to the start can miss its observers.
                    startEvent.emit(Unit)
                    return
                }
            }
        }
        // Reached only when one of the findChild lookups returned null; getResourceName turns the
        // numeric ID into its readable "package:type/name" form.
        throwMissingView("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun isBackButtonEnabled(): Boolean = true
}
