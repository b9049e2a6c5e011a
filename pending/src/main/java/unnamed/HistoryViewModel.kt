package unnamed

import android.app.Application

import com.evneren.hope4d.module.wallet.model.HistoryDetailBottomModel
import com.evneren.hope4d.server.response.HistoryData
import com.evneren.hope4d.util.ValidateModel

import java.util.ArrayList

class HistoryViewModel(
    application: Application,
    val authRepository: PoolRepository,
    val sessionManager: AudioPlayer,
    val database: AppDatabase,

    ) : BaseViewModel(application) {

    val tagName = "history_fragment"

    override fun pageTag() = tagName

    val selected = LiveDataFactory.create<String>()

    val historyList = LiveDataFactory.create<ArrayList<HistoryData>>()
    val filteredList = LiveDataFactory.create<ArrayList<HistoryData>>()
    val displayList = LiveDataFactory.create<ArrayList<HistoryData>>()

    /**
     * start is the upper bound of the date range (toDate) and dateFrom the lower one.
     */
    val start = ObservableValue("")
    val dateFrom = ObservableValue("")

    val startDate = LiveDataFactory.create<ValidateModel>()
    val endDate = LiveDataFactory.create<ValidateModel>()

    val spinner = RelaySubject<HistoryDetailBottomModel>()
    val status = RelaySubject<HistoryData>()

    val detailBottomSheet = RelaySubject<String>()
    val selectedLink = RelaySubject<String>()
    val cancel = RelaySubject<Unit>()

    /**
     * During a refresh, page is reset to 1 and lastPage cleared before they are read, so the
     * request asks for the first page. The filter, page, size and both dates are read when the
     * call is made.
     */
    fun fetchHistory() {
        val page = this.page
        if (refreshing.current() == true) {
            loadingState.emit(LoadingState.LOADING)
            page.emit(1)

            lastPage.emit(false)
        }
        val url = BaseViewModel.apiUrl()
        val searchType = selected.current()
        val pageNumber = page.current()
        val size = pageSize.current()
        val fromDate = dateFrom.current()
        val toDate = start.current()

        execute(
            (ApiClient.create(HistoryApi::class.java, url, 60L) as HistoryApi).getHistory(searchType, pageNumber, size, fromDate, toDate),
            DispatchingCallback(1, this),
            FailureDispatcher(2, this),
            false,
            url
        )
    }
}
