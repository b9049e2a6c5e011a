package unnamed

import android.app.Application
import com.evneren.hope4d.R
import com.evneren.hope4d.server.response.ErrorInfo
import com.evneren.hope4d.server.response.JsonWalletBalance
import io.reactivex.rxjava3.core.Observable

/**
 * The wallet tab (WalletFragment): the balance (fetchWalletBalance; ResponseHandler's wallet branch
 * saves it and writes balanceText), its show/hide toggle (CallbackDispatcher5 kind 26) and the
 * shortcut events. App events that change the balance reach it through DispatchConsumer's wallet
 * branch.
 */
class WalletViewModel(
    application: Application,
    val sessionManager: CmsRepository,
    val eventManager: AppDatabase,
    val poolRepository: PoolRepository,
) : BaseViewModel(application) {

    override fun getScreenName(): String = "wallet"

    /** The session store under the name the show/hide branch reads. */
    val localManager: CmsRepository get() = sessionManager

    /** True while a balance request runs; a balance that arrives meanwhile shows masked. */
    @JvmField
    val loading = MutableLiveData(false)

    val balanceText = ValueSubject<String>()

    /** The stored user (ActionHandler2 6). */
    val userProfile = ValueSubject<com.evneren.hope4d.server.response.UserCover>()

    val walletBalance: ValueSubject<String> get() = balanceText

    val balanceMasked = ValueSubject(false)

    /** The show/hide toggle: hidden shows the currency and asterisks instead of the amount. */
    val isBalanceHidden = ValueSubject(false)

    val balanceVisibilityIcon: Observable<Int> =
        isBalanceHidden.map { if (it) R.drawable.ic_eye_invisible_24dp else R.drawable.ic_eye_visible_24dp }

    val isRefreshing: ValueSubject<Boolean> get() = refreshing

    val swipeRefreshing: ValueSubject<Boolean> get() = refreshing

    /** Whether transfers between users are switched on (home data). */
    val creditTransferToggle = ValueSubject(false)

    val openDepositScreen = EventEmitter<Unit>()

    val openWithdrawScreen = EventEmitter<Unit>()

    val openTransferScreen = EventEmitter<Unit>()

    val openHistoryScreen = EventEmitter<Unit>()

    val nextEvent = EventEmitter<Unit>()

    val homeClick = EventEmitter<Unit>()

    @JvmField
    val languageChangedEvent = EventEmitter<Unit>()

    /** Loads the wallet balance; the refresh button stays disabled until the reply. */
    fun fetchWalletBalance() {
        loading.accept(true)
        refreshing.accept(true)
        val baseUrl = getBaseUrl()
        request(
            ServiceFactory.create(WalletService::class.java, baseUrl, 60L).getWalletBalance(),
            { json: JsonWalletBalance ->
                loading.accept(false)
                refreshing.accept(false)
                ResponseHandler(this, 4).invoke(json)
            },
            { info: ErrorInfo ->
                loading.accept(false)
                refreshing.accept(false)
                handleError(info, true)
            },
            true,
            baseUrl,
        )
    }

    fun refresh() = fetchWalletBalance()

    fun load() = fetchWalletBalance()

    fun loadData() = fetchWalletBalance()

    fun reload(showLoading: Boolean) = fetchWalletBalance()

    /** Shows or masks the balance (CallbackDispatcher5 kind 26). */
    fun toggleBalanceVisibility() = CallbackDispatcher5(26, this).accept(Unit)
}
