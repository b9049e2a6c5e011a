/*
 * Shows the wallet balance and routes every user action through WalletViewModel. createBinding
 * builds the view binding by hand, looking up each required child and failing if one is absent.
 * onViewCreated first binds inputs: lifecycle, load, resume, refresh, retry, clicks and app
 * events. It then binds outputs to views and activity launches. viewLoaded is emitted last, so the
 * fetch it triggers starts only after every output is subscribed.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.evneren.hope4d.R
import com.evneren.hope4d.common.view.LottieAnimatorSwipeRefreshLayout
import com.evneren.hope4d.module.wallet.ui.activity.DepositActivity
import com.evneren.hope4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.hope4d.module.wallet.ui.activity.TransferActivity
import com.evneren.hope4d.module.wallet.ui.activity.WithdrawActivity
import com.google.android.material.card.MaterialCardView
import org.koin.androidx.viewmodel.ext.android.viewModel

class WalletFragment : BaseFragment() {

    /**
     * Resolved through Koin's viewModel delegate on first access.
     */
    private val viewModel: WalletViewModel by viewModel()

    /**
     * id is overwritten before each lookup. When a child is missing, the exception below names
     * exactly that resource. Lookups run in a fixed order, and the first missing view stops the
     * chain.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWalletBinding {
        val view = inflater.inflate(R.layout.fragment_wallet, container, false)
        var id = R.id.balanceVisibilityImageView
        val balanceVisibilityImageView = ViewBindings.findChildViewById<ImageView>(view, id)
        if (balanceVisibilityImageView != null) {
            id = R.id.depositMaterialCardView
            val depositMaterialCardView = ViewBindings.findChildViewById<MaterialCardView>(view, id)
            if (depositMaterialCardView != null) {
                id = R.id.historyMaterialCardView
                val historyMaterialCardView = ViewBindings.findChildViewById<MaterialCardView>(view, id)
                if (historyMaterialCardView != null) {
                    id = R.id.lottieSwipeRefreshLayout
                    // The swipe-refresh layout must exist but is not kept in the binding, so its
                    // absence alone still fails creation.
                    if (ViewBindings.findChildViewById<LottieAnimatorSwipeRefreshLayout>(view, id) != null) {
                        id = R.id.refreshImageView
                        val refreshImageView = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (refreshImageView != null) {
                            id = R.id.transferMaterialCardView
                            val transferMaterialCardView = ViewBindings.findChildViewById<MaterialCardView>(view, id)
                            if (transferMaterialCardView != null) {
                                id = R.id.walletBalanceTextView
                                val walletBalanceTextView = ViewBindings.findChildViewById<TextView>(view, id)
                                if (walletBalanceTextView != null) {
                                    id = R.id.withdrawMaterialCardView
                                    val withdrawMaterialCardView = ViewBindings.findChildViewById<MaterialCardView>(view, id)
                                    if (withdrawMaterialCardView != null) {
                                        // The root is cast to LinearLayout. A different root type
                                        // in fragment_wallet fails here with ClassCastException.
                                        return FragmentWalletBinding(
                                            view as LinearLayout,
                                            balanceVisibilityImageView,
                                            depositMaterialCardView,
                                            historyMaterialCardView,
                                            refreshImageView,
                                            transferMaterialCardView,
                                            walletBalanceTextView,
                                            withdrawMaterialCardView,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and id still holds that lookup's resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base class keeps the binding under a general type, so it is cast back to the type
        // that createBinding returns.
        val binding = binding as FragmentWalletBinding
        bindViewModel(viewModel)

        // Inputs
        viewModel.lifecycleEvents.accept(lifecycleEvents())
        // Four separate triggers, view load, resume, pull-to-refresh and retry, all lead to the
        // same balance fetch.
        viewModel.bindInput(viewLoaded) { viewModel.fetchWalletBalance() }
        viewModel.bindInput(resumed) { viewModel.fetchWalletBalance() }
        viewModel.bindInput(refreshed) { viewModel.fetchWalletBalance() }
        viewModel.bindInput(retried) { viewModel.fetchWalletBalance() }
        // Clicks reach the view model only through throttleClick(500L), which collapses rapid
        // repeated taps. The visibility toggle changes only view-model state.
        viewModel.bindInput(binding.balanceVisibilityImageView.throttleClick(500L)) { viewModel.toggleBalanceVisibility() }
        // Navigation cards feed the view model's relays instead of starting activities directly.
        // The matching bindOutput calls below do the launching.
        viewModel.bindInput(binding.depositMaterialCardView.throttleClick(500L)) { viewModel.openDepositScreen.accept(Unit) }
        viewModel.bindInput(binding.withdrawMaterialCardView.throttleClick(500L)) { viewModel.openWithdrawScreen.accept(Unit) }
        viewModel.bindInput(binding.transferMaterialCardView.throttleClick(500L)) { viewModel.openTransferScreen.accept(Unit) }
        viewModel.bindInput(binding.historyMaterialCardView.throttleClick(500L)) { viewModel.openHistoryScreen.accept(Unit) }
        // The refresh icon runs the same fetch as the other refresh triggers.
        viewModel.bindInput(binding.refreshImageView.throttleClick(500L)) { viewModel.fetchWalletBalance() }
        // Sign-in, balance-update and sign-out events from eventManager refetch the balance
        // (DispatchConsumer's wallet branch). The WALLET_BALANCE event each fetch posts does not.
        viewModel.bindInput(viewModel.eventManager.events, DispatchConsumer(26, viewModel))

        // Outputs
        bindOutput(viewModel.walletBalance) { binding.walletBalanceTextView.text = it }
        // The view model emits a drawable resource id, which is resolved against the fragment's
        // context here.
        bindOutput(viewModel.balanceVisibilityIcon) {
            binding.balanceVisibilityImageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), it))
        }
        // The icon is disabled while refreshing is true, so tapping it cannot start a second fetch
        // during one in progress.
        bindOutput(viewModel.refreshing) { binding.refreshImageView.isEnabled = !it }

        // Navigation
        bindOutput(viewModel.openDepositScreen) { startActivity(Intent(requireContext(), DepositActivity::class.java)) }
        // Each screen relay maps to exactly one activity, launched with a plain intent that
        // carries no extras.
        bindOutput(viewModel.openWithdrawScreen) { startActivity(Intent(requireContext(), WithdrawActivity::class.java)) }
        bindOutput(viewModel.openTransferScreen) { startActivity(Intent(requireContext(), TransferActivity::class.java)) }
        bindOutput(viewModel.openHistoryScreen) { startActivity(Intent(requireContext(), HistoryActivity::class.java)) }

        // Emitted only after all bindings exist, so the initial fetch and its walletBalance result
        // already have subscribers.
        viewLoaded.accept(Unit)
    }
}
