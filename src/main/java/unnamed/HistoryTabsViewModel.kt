package unnamed

import android.app.Application
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.server.response.HistoryMasterDataCover
import io.reactivex.rxjava3.core.Observable

/**
 * The view model of HistoryActivity: the history
 * tabs from get-history-master-data, and the tab the screen was opened on (OPEN_TYPE).
 */
class HistoryTabsViewModel(
    application: Application,
    @JvmField val database: AppDatabase,
    @JvmField val sessionManager: CmsRepository,
) : BaseViewModel(application) {

    override fun pageTag() = "history_activity"

    /** One tab per history type. */
    val tabList = ValueSubject<ArrayList<HistoryMasterDataCover>>()

    /** The tab to show; given again once the tabs are there. */
    val selectedTab = ValueSubject<ProfileTab>()

    /** The app events (the pager's swipe lock listens to them). */
    val events: Observable<ActionEvent> get() = database.events

    fun onOpenType(tab: ProfileTab) = CallbackDispatcher5(14, this).accept(tab)

    fun onPendingDialogEvents() = loadTabs()

    fun onErrorEvent(unit: Unit) = loadTabs()

    fun onRetryEvent(unit: Unit) = loadTabs()

    private fun loadTabs() {
        loadingState.emit(LoadingState.DISPLAY_LOADING)
        val url = BaseViewModel.getBaseUrl()
        request(
            ServiceFactory.create(HistoryApi::class.java, url, 60L).getHistoryMasterData(),
            { response ->
                response.data?.let { tabs ->
                    tabList.emit(tabs)
                    selectedTab.value?.let { selectedTab.emit(it) }
                }
            },
            { handleError(it, true) },
            true,
            url,
        )
    }

    /** Ends the session: the stored user is cleared and the app is told (LOGOUT). */
    fun logout() {
        sessionManager.saveUser(null)
        database.events.emit(ActionEvent().apply { type = ActionType.LOGOUT })
    }
}
