package unnamed

import android.app.Application
import com.evneren.hope4d.server.response.BonusCommission
import com.evneren.hope4d.server.response.JsonBonusCommission

/**
 * The bonus-commission tab's view model (BonusCommissionFragment): the commission records from
 * get-bonus-commission (CallbackDispatcher3 kind 10 reloads them), and the record picked by
 * position (EventDispatcher kind 7), which the tab opens in BonusCommissionDetailFragment.
 */
class BonusCommissionViewModel(application: Application) : BaseViewModel(application) {

    override fun getScreenName(): String = "bonus_commission"

    val bonusCommissionsRelay = ValueSubject<ArrayList<BonusCommission?>>()
    val selectedCommissionRelay = EventEmitter<BonusCommission>()

    /** The records' from-date validation (ActionConsumer kind 4). */
    val fromDateValidation = ValueSubject<com.evneren.hope4d.util.ValidateModel>()

    val isRefreshing: ValueSubject<Boolean> get() = refreshing

    /** The search text (DispatchConsumer kind 4 clears it). */
    @JvmField
    val textInput = ValueSubject<String>()

    fun refresh() = fetchData()

    fun fetchData() {
        loadingState.accept(if (refreshing.value == true) LoadingState.DISPLAY_REFRESHING else LoadingState.DISPLAY_LOADING)
        val baseUrl = getBaseUrl()
        request(
            ServiceFactory.create(ReferralService::class.java, baseUrl, 60L).getBonusCommission(1),
            { response: JsonBonusCommission -> onRecords(response) },
            { errorInfo -> if (handleError(errorInfo, false)) loadingState.accept(LoadingState.RETRY) },
            false,
            baseUrl,
        )
    }

    private fun onRecords(response: JsonBonusCommission) {
        refreshing.accept(false)
        val records = response.data?.commissionRecords?.data ?: ArrayList()
        bonusCommissionsRelay.accept(records)
        loadingState.accept(if (records.isEmpty()) LoadingState.DISPLAY_NO_RECORD else LoadingState.FINISH_LOADING)
    }
}
