/*
 * Handles server results for several view models, with kind choosing which owner subtype and value
 * type to cast to. The error kinds pass an ErrorInfo to handleError. The deposit kind turns master
 * data into availability flags. Every other kind treats the value as a wallet balance, saves it on
 * the session user and broadcasts formatted text.
 */
package unnamed

import android.content.Intent

import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.server.response.ErrorInfo
import com.evneren.hope4d.server.response.JsonDepositMasterData
import com.evneren.hope4d.server.response.JsonWalletBalance


class ResponseHandler(
    val owner: BaseViewModel,
    val kind: Int
) : (Any?) -> Any? {
    override operator fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val viewModel: BaseViewModel = owner as BetOneViewModel
                val info = value as ErrorInfo
                // The combined message is built only when handleError returns true. Each list that
                // is present adds its first entry, so productId [A] and general [B] give A, a
                // newline, then B.
                if (viewModel.handleError(info, false)) {
                    val error = info.error
                    if (error != null) {
                        val builder = StringBuilder()
                        error.productId?.firstOrNull()?.let { builder.appendLine(it) }
                        error.provider?.firstOrNull()?.let { builder.appendLine(it) }
                        error.general?.firstOrNull()?.let { builder.append(it) }
                        viewModel.errorMessage.emit(builder.toString())
                    }
                }
            }
            1 -> {
                val viewModel = owner as DepositViewModel
                val master = value as JsonDepositMasterData
                master.data?.let {
                    it.banks?.let { banks -> viewModel.banks.emit(banks) }
                    it.paymentGatewayList?.let { list -> viewModel.paymentGateways.emit(list) }
                    it.filterMinMax?.let { range -> viewModel.filterMinMax.emit(range) }
                    // A missing allow flag counts as allowed; only an explicit false disables the method.
                    val prodBank = it.allowBankTransfer != false && !it.banks.isNullOrEmpty()
                    val prodGateway = it.allowPaymentGateway != false && !it.paymentGatewayList.isNullOrEmpty()
                    viewModel.bankTransferAvailable.emit(prodBank)
                    viewModel.paymentGatewayAvailable.emit(prodGateway)
                    // With allowBankTransfer null and banks present, and allowPaymentGateway
                    // false, bank is true and gateway false. Bank transfer is then forced on and
                    // noDepositMethod is false.
                    if (!prodGateway) {
                        viewModel.useBankTransfer.emit(true)
                    }
                    viewModel.noDepositMethod.emit(!prodBank && !prodGateway)
                }
                // This runs even when data is null, in which case no flag is emitted.
                viewModel.updateState()
            }
            2 -> {
                val viewModel: BaseViewModel = owner as HomeViewModel
                val errorInfo = value as ErrorInfo
                // Unlike kind 0, this kind passes true and does nothing after the call.
                viewModel.handleError(errorInfo, true)
            }
            3 -> {
                val viewModel: BaseViewModel = owner as TokenViewModel
                val errorInfo = value as ErrorInfo
                viewModel.handleError(errorInfo, true)
            }
            else -> {
                val viewModel = owner as WalletViewModel
                val walletBalanceData = value as JsonWalletBalance
                val sessionManager = viewModel.sessionManager
                val loading = viewModel.loading
                val user = sessionManager.currentUser()
                if (user != null) {
                    user.balance = walletBalanceData.data?.balance
                }
                // The user is saved back after the balance is copied in, and the texts below call
                // currentUser again.
                sessionManager.saveUser(user)
                viewModel.balanceMasked.emit(loading.current() == true)
                // While loading is true, the amount shows as asterisks after the currency, and
                // balanceMasked reports the same condition.
                val balanceText = if (loading.current() == true) {
                    sessionManager.currency() + " *****"
                } else {
                    sessionManager.currentUser()?.balance?.let { TextUtil.formatAmount(it, sessionManager.currency(), 12) }
                }
                viewModel.balanceText.emit(balanceText ?: "")
                val intent = Intent()
                // The event extra uses the same amount and currency as the on-screen text but a
                // different format argument. It falls back to an empty string when there is no
                // user or balance.
                val walletBalance = sessionManager.currentUser()?.balance?.let { TextUtil.formatAmount(it, sessionManager.currency(), 14) }
                intent.putExtra("STRING", walletBalance ?: "")
                val event = ActionEvent().apply {
                    type = ActionType.WALLET_BALANCE
                    this.intent = intent
                }
                viewModel.eventManager.events.emit(event)
            }
        }
        // Every branch ends here, so callers never get a result back.
        return Unit
    }
}
