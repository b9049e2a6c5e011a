package unnamed

import android.app.Application
import android.content.Intent
import com.evneren.hope4d.R
import com.evneren.hope4d.common.model.Num
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.module.main.ui.activity.MainActivity
import com.evneren.hope4d.server.response.JsonWithdrawMasterData
import com.evneren.hope4d.server.response.RootResponse
import com.evneren.hope4d.server.response.WithdrawMasterDataCover
import com.evneren.hope4d.server.response.WithdrawalBank
import com.evneren.hope4d.util.ValidateModel

/**
 * The view model of WithdrawActivity: the balance (shown or masked), the user's bank accounts (or
 * the empty state with add bank), the amount, and submit-withdrawal-request to the chosen bank.
 */
class WithdrawViewModel(
    application: Application,
    @JvmField val sessionManager: CmsRepository,
    @JvmField val bankRepository: AppDatabase,
    @JvmField val doubleHash: NetworkClient,
) : BaseViewModel(application) {

    override fun pageTag() = "withdraw_activity"

    /** The banks, balance and limits of get-withdraw-master-data. */
    val masterData = ValueSubject<WithdrawMasterDataCover>()

    /** Where the screen was opened from (PROFILE: back there after a withdrawal). */
    val openType = ValueSubject<ProfileTab>()

    val inputAmount = ValueSubject("")

    /** The amount's check; the one requirement of the submit. */
    val amountError = ValueSubject<ValidateModel>()
    val inputsValid: ValueSubject<ValidateModel> get() = amountError

    /** The position of the chosen bank in masterData.banks. */
    val selectedSpinner = ValueSubject<Num>()

    val balanceVisible = ValueSubject(true)
    val walletBalance = ValueSubject<String>()
    val bankList = ValueSubject<ArrayList<WithdrawalBank?>>()
    val bankListEmpty = ValueSubject<Boolean>()
    val extraInfo = ValueSubject<String>()
    val bankFormIntent = RelaySubject<Intent>()
    val withdrawSuccess = RelaySubject<Unit>()
    val historyIntent = RelaySubject<Intent>()

    /** After a withdrawal: the withdraw history opens. */
    val openHistory = RelaySubject<Unit>()

    fun onRefresh() = reload(false)

    /** Loads the banks, balance and limits (with the pull indicator when [refresh]). */
    fun reload(refresh: Boolean) {
        loadingState.emit(if (refresh) LoadingState.DISPLAY_REFRESHING else LoadingState.DISPLAY_LOADING)
        val url = BaseViewModel.getBaseUrl()
        request(
            ServiceFactory.create(WalletService::class.java, url, 60L).getWithdrawMasterData(),
            { response: JsonWithdrawMasterData -> response.data?.let { onMasterData(it) } },
            { handleError(it, true) },
            true,
            url,
        )
    }

    private fun onMasterData(data: WithdrawMasterDataCover) {
        masterData.emit(data)
        val banks = data.banks ?: ArrayList()
        bankList.emit(banks)
        bankListEmpty.emit(banks.isEmpty())
        // The first bank is the one chosen until another is tapped.
        if (banks.isNotEmpty() && selectedSpinner.value == null) selectedSpinner.emit(Num(0))
        extraInfo.emit(getApplication<Application>().getString(R.string.minimum_amount_with_value, data.minAmount.formatCurrency(), data.maxAmount.formatCurrency()))
        showBalance()
    }

    private fun showBalance() {
        val balance = masterData.value?.balance ?: return
        walletBalance.emit(if (balanceVisible.value == true) "${sessionManager.getCurrency()} ${balance.format()}".trim() else "****")
    }

    fun setOpenType(tab: ProfileTab) = openType.emit(tab)

    fun onAmountChanged(text: CharSequence) = inputAmount.emit(text.toString())

    /** The banks are added on the Profile tab. */
    fun onAddBankClicked() = bankFormIntent.emit(Intent(getApplication(), MainActivity::class.java).putExtra("OPEN_TYPE", "PROFILE"))

    fun onSubmitClicked() = SwitchingCallback(26, this).accept(Unit)

    fun onRefreshClicked() = CallbackDispatcher5(27, this).accept(Unit)

    fun onBalanceVisibilityClicked() {
        balanceVisible.emit(balanceVisible.value != true)
        showBalance()
    }

    fun onBankEvent(position: Int) = selectedSpinner.emit(Num(position))

    /** A bank added (the profile updated) reloads the banks. */
    fun onBankListUpdated(event: ActionEvent) {
        if (event.type == ActionType.PROFILE_UPDATED) reload(false)
    }

    /** The withdrawal is taken: the balance changes everywhere, then the withdraw history (or, from the Profile tab, back there). */
    fun onWithdrawn(response: RootResponse) {
        response.message?.takeIf { it.isNotEmpty() }?.let { errorMessage.emit(it) }
        bankRepository.events.emit(ActionEvent().apply { type = ActionType.UPDATE_BALANCE })
        if (openType.value == ProfileTab.PROFILE) withdrawSuccess.emit(Unit) else openHistory.emit(Unit)
    }
}
