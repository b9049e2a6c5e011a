/*
 * Sets up the withdraw screen, which shows the wallet balance, lists saved bank accounts and
 * submits a withdrawal amount through WithdrawViewModel. onCreate parses an optional "OPEN_TYPE"
 * extra into a ProfileTab, then inflates the layout and requires ten views, including a nested
 * empty-bank layout. These views are wrapped in a WithdrawBinding, and the shared bank adapter is
 * attached to the list. The start event, the open type, the amount text, four throttled clicks,
 * adapter events and bank repository updates are routed into the view model. Its outputs update
 * the balance, the empty state, info text, errors and the list, and launch intents. The start
 * event is emitted last, so the first refresh runs only after all bindings exist.
 */
package com.evneren.hope4d.module.wallet.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evneren.hope4d.R
import com.evneren.hope4d.common.view.CustomSpinnerEditText
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import unnamed.BankListingAdapter
import unnamed.ActionDispatcher
import unnamed.BaseActivity
import unnamed.CallbackDispatcher6
import unnamed.EmptyBankBinding
import unnamed.ValueSubject
import unnamed.ProfileTab
import unnamed.TransactionType
import unnamed.WithdrawBinding
import unnamed.WithdrawViewModel
import unnamed.findChild
import unnamed.liveData
import unnamed.throttledClicks
import unnamed.throwMissingView

class WithdrawActivity : BaseActivity() {

    companion object {
        const val FLAG = 0
    }

    lateinit var binding: WithdrawBinding
    override val toolbarTitle: String
        get() = getString(R.string.withdraw)

    private val viewModel: WithdrawViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            WithdrawViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }

    /**
     * Receives a value only when the extra names a valid ProfileTab constant.
     */
    val openType = liveData<ProfileTab>()
    /**
     * A single withdraw-mode adapter, created with the activity. The same instance is set on the
     * RecyclerView, supplies the bank events and receives the bank list items.
     */
    val bankAdapter = ValueSubject(BankListingAdapter(TransactionType.WITHDRAW))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        if (intent != null) {
            val stringExtra = intent.getStringExtra("OPEN_TYPE")
            if (stringExtra != null) {
                try {
                    // valueOf needs the exact constant name, including case. Any other string
                    // throws IllegalArgumentException, which is caught and logged, so the screen
                    // still opens with no open type.
                    openType.emit(ProfileTab.valueOf(stringExtra))
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }

        val view = layoutInflater.inflate(R.layout.activity_withdraw, null, false)
        // Follows the same pattern as each lookup below: it records the ID being searched, so the
        // final error names the first view that is absent.
        var missingId = R.id.addBankButton
        val addBankButton = findChild(view, R.id.addBankButton) as MaterialButton?
        if (addBankButton != null) {
            missingId = R.id.amountEditText
            val amountEditText = findChild(view, R.id.amountEditText) as CustomSpinnerEditText?
            if (amountEditText != null) {
                missingId = R.id.balanceVisibilityImageView
                val balanceVisibilityImageView = findChild(view, R.id.balanceVisibilityImageView) as ImageView?
                if (balanceVisibilityImageView != null) {
                    missingId = R.id.bankRecyclerView
                    val bankRecyclerView = findChild(view, R.id.bankRecyclerView) as RecyclerView?
                    if (bankRecyclerView != null) {
                        missingId = R.id.emptyBankLayout
                        // Found as a plain View and then cast. A root that is not a LinearLayout
                        // throws ClassCastException instead of the missing-view error, and that
                        // one layout is passed as both arguments of EmptyBankBinding.
                        val emptyBankView: View? = findChild(view, R.id.emptyBankLayout)
                        if (emptyBankView != null) {
                            val emptyLayout = emptyBankView as LinearLayout
                            val emptyBankBinding = EmptyBankBinding(emptyLayout, emptyLayout)
                            missingId = R.id.extraInfoCardView
                            val extraInfoCardView = findChild(view, R.id.extraInfoCardView) as MaterialCardView?
                            if (extraInfoCardView != null) {
                                missingId = R.id.extraInfoTextView
                                val extraInfoTextView = findChild(view, R.id.extraInfoTextView) as MaterialTextView?
                                if (extraInfoTextView != null) {
                                    missingId = R.id.refreshImageView
                                    val refreshImageView = findChild(view, R.id.refreshImageView) as ImageView?
                                    if (refreshImageView != null) {
                                        missingId = R.id.submitButton
                                        val submitButton = findChild(view, R.id.submitButton) as MaterialButton?
                                        if (submitButton != null) {
                                            missingId = R.id.walletBalanceTextView
                                            val walletBalanceTextView =
                                                findChild(view, R.id.walletBalanceTextView) as TextView?
                                            if (walletBalanceTextView != null) {
                                                val withdrawBinding = WithdrawBinding(
                                                    view as LinearLayout,
                                                    addBankButton,
                                                    amountEditText,
                                                    balanceVisibilityImageView,
                                                    bankRecyclerView,
                                                    emptyBankBinding,
                                                    extraInfoCardView,
                                                    extraInfoTextView,
                                                    refreshImageView,
                                                    submitButton,
                                                    walletBalanceTextView
                                                )
                                                // The adapter is attached before the layout is
                                                // bound, so the list has its adapter as soon as it
                                                // is shown.
                                                bankRecyclerView.adapter = bankAdapter.get()
                                                binding = withdrawBinding
                                                bindLayout(withdrawBinding)
                                                observeViewModel(viewModel)

                                                val inputBinding = binding
                                                val value = viewModel
                                                val startEvent = startEvent
                                                // Bound before startEvent is emitted at the end of
                                                // onCreate, so that emission triggers the initial
                                                // onRefresh.
                                                value.bindInput(startEvent) { value.onRefresh() }
                                                // Only delivers a tab when the extra parsed; an
                                                // invalid or missing extra leaves setOpenType
                                                // uncalled.
                                                value.bindInput(openType) { value.setOpenType(it) }
                                                value.bindInput(inputBinding.amountEditText.textChanges()) {
                                                    value.onAmountChanged(it)
                                                }
                                                value.bindInput(throttledClicks(inputBinding.addBankButton, 500L)) {
                                                    value.onAddBankClicked()
                                                }
                                                value.bindInput(throttledClicks(inputBinding.submitButton, 500L)) {
                                                    value.onSubmitClicked()
                                                }
                                                value.bindInput(throttledClicks(inputBinding.refreshImageView, 500L)) {
                                                    value.onRefreshClicked()
                                                }
                                                value.bindInput(
                                                    throttledClicks(inputBinding.balanceVisibilityImageView, 500L)
                                                ) {
                                                    value.onBalanceVisibilityClicked()
                                                }
                                                // get() holds the adapter created with the field;
                                                // the !! throws NullPointerException if the subject
                                                // is ever empty.
                                                value.bindInput(bankAdapter.get()!!.event) { value.onBankEvent(it) }
                                                // Changes from the view model's bank repository are
                                                // fed back into it, which keeps the list output
                                                // current after banks are added or removed.
                                                value.bindInput(value.bankRepository.updates) {
                                                    value.onBankListUpdated(it)
                                                }

                                                val outputBinding = binding
                                                val output = viewModel
                                                bindOutput(output.walletBalance) {
                                                    outputBinding.walletBalanceTextView.text = it
                                                }
                                                bindOutput(output.bankListEmpty) {
                                                    // GONE, not INVISIBLE, so the empty layout takes no
                                                    // space when banks exist.
                                                    outputBinding.emptyBankLayout.root.visibility =
                                                        if (it) View.VISIBLE else View.GONE
                                                }
                                                bindOutput(output.extraInfo) {
                                                    outputBinding.extraInfoTextView.text = it
                                                }
                                                bindOutput(output.amountError) {
                                                    outputBinding.amountEditText.setValidateError(this, it)
                                                }
                                                // Opens the bank form the view model builds after an
                                                // add-bank click or a bank event.
                                                bindOutput(output.bankFormIntent) { startActivity(it) }
                                                // get() may be null here, and in that case the list
                                                // update is skipped.
                                                bindOutput(output.bankList) { bankAdapter.get()?.setItems(it) }
                                                // The dispatcher receives the output binding and the
                                                // activity, so the balance-visibility handler can
                                                // change views directly.
                                                bindOutput(output.balanceVisible, CallbackDispatcher6(7, outputBinding, this))
                                                bindOutput(output.openHistory, ActionDispatcher(26, this))

                                                val result = viewModel
                                                // A successful withdrawal closes the screen.
                                                bindOutput(result.withdrawSuccess) { finish() }
                                                bindOutput(result.historyIntent) { startActivity(it) }
                                                // Starts both onRefresh and anything else
                                                // BaseActivity ties to startEvent, now that every
                                                // binding is in place.
                                                startEvent.emit(Unit)
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if a findChild lookup returned null; the message carries the readable
        // resource name of missingId.
        throwMissingView("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun isBackButtonEnabled(): Boolean = true
}
