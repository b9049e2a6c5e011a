package unnamed

import android.app.Application

import com.evneren.hope4d.module.wallet.model.HistoryDetailBottomModel
import com.evneren.hope4d.server.response.HistoryData
import com.evneren.hope4d.util.ValidateModel
import io.reactivex.rxjava3.core.Observable

import java.util.ArrayList

class HistoryViewModel(
    application: Application,
    val authRepository: PoolRepository,
    val sessionManager: AnalyticsTracker,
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

    val detailBottomSheet = RelaySubject<HistoryDetailBottomModel>()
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
        loading.emit(true)
        val url = BaseViewModel.apiUrl()
        val searchType = selected.current()
        val pageNumber = page.current()
        val size = pageSize.current()
        val fromDate = dateFrom.current()
        val toDate = start.current()

        execute(
            ServiceFactory.create(HistoryApi::class.java, url, 60L).getHistory(searchType, pageNumber, size, fromDate, toDate),
            DispatchingCallback(1, this),
            FailureDispatcher(2, this),
            false,
            url
        )
    }

    /** The history type of this page (its tab's key): selected under the names the callbacks use. */
    val filterType: ValueSubject<String> get() = selected
    val transactionType: ValueSubject<String> get() = selected

    /** The page to ask for next (BaseViewModel.page), the last page number and whether more pages follow. */
    val pageNumber: ValueSubject<Int> get() = page
    val lastPageNumber = ValueSubject<Int>()
    val hasNextPage = ValueSubject(false)

    /** True while a page request runs. */
    @JvmField
    val loading = MutableLiveData(false)
    val loadingEvent: MutableLiveData<Boolean> get() = loading

    /** A first page (the adapter replaces its rows), a further page (appended) and all rows shown so far. */
    val hitHistory = RelaySubject<ArrayList<HistoryData>>()
    val allHistory = RelaySubject<ArrayList<HistoryData>>()
    val orderHistory = ValueSubject<ArrayList<HistoryData>>()

    /** An order row tapped: the screen opens its receipt. */
    val selectedHistory = RelaySubject<HistoryData>()

    val toastMessage = RelaySubject<String>()
    val refreshEvent = ValueSubject<Boolean>()
    val isRefreshing: ValueSubject<Boolean> get() = refreshEvent

    /** The date picker to open, with the date it starts on, and whether it picks the to date. */
    val datePicker = RelaySubject<String>()
    private val pickingToDate = ValueSubject(false)

    /** The date range check: the from date (start date) and the to date must be set. */
    val startDateState = ValueSubject(ValidateModel())
    val endDateState = ValueSubject(ValidateModel())
    val fromDateValidation: ValueSubject<ValidateModel> get() = startDateState
    val startDateSource: Observable<String> get() = dateFrom
    val endDateSource: Observable<String> get() = start
    val validRelay = ValueSubject<Boolean>()
    val validator: HistoryViewModel get() = this
    val errors: Observable<ValidateModel> get() = Observable.merge(startDateState, endDateState).filter { !it.isValid }

    val inputValue = ValueSubject<String>()
    val token = ValueSubject<String>()

    /** The tracker the order history is reported to. */
    val userSession: AnalyticsTracker get() = sessionManager

    init {
        // A deposit or withdrawal changes the balance: their history pages reload.
        subscribe(database.events, SelectionAction(15, this))
    }

    /** Whether a page came with records; an empty first page shows the no-record state. */
    fun checkPage(list: ArrayList<HistoryData>?): Boolean {
        loading.emit(false)
        refreshing.emit(false)
        refreshEvent.emit(false)
        if (list.isNullOrEmpty()) {
            hasNextPage.emit(false)
            if (page.current() == 1) {
                orderHistory.emit(ArrayList())
                hitHistory.emit(ArrayList())
                loadingState.emit(LoadingState.DISPLAY_NO_RECORD)
            } else {
                loadingState.emit(LoadingState.FINISH_LOADING)
            }
            return false
        }
        loadingState.emit(LoadingState.FINISH_LOADING)
        return true
    }

    /** Puts a page into the list: the first page (the page number has moved on to 2) replaces the rows, later pages add to them. */
    fun updateHistory(
        list: ArrayList<HistoryData>,
        firstPage: RelaySubject<ArrayList<HistoryData>>,
        nextPage: RelaySubject<ArrayList<HistoryData>>,
        all: ValueSubject<ArrayList<HistoryData>>,
    ) {
        if (pageNumber.current() == 2) {
            all.emit(ArrayList(list))
            firstPage.emit(list)
        } else {
            // Appended first, so the rows already hold every loaded one when [all] sets them.
            nextPage.emit(list)
            all.emit(ArrayList(all.current().orEmpty()).apply { addAll(list) })
        }
    }

    /** Loads the first page again. */
    fun reload() {
        if (loading.current() == true) return
        refreshing.emit(true)
        refreshEvent.emit(true)
        fetchHistory()
    }

    fun refresh() = reload()

    fun submit() = reload()

    fun fetchData() = fetchHistory()

    fun refreshAction(unit: Unit) = reload()

    fun emptyAction(unit: Unit) = reload()

    fun swipeRefreshAction(unit: Unit) = reload()

    fun retryAction(unit: Unit) = reload()

    /** The list was scrolled to its end: the next page, if there is one. */
    fun loadMoreAction(unit: Unit) {
        if (hasNextPage.current() == true && loading.current() != true) fetchHistory()
    }

    /** The page's history type: the default date range, then the first page. */
    fun argumentAction(type: String) {
        selected.emit(type)
        refreshing.emit(true)
        ResultConsumer(14, this).accept(Unit)
    }

    /** A row tapped: an order opens its receipt, other records the detail sheet. */
    fun selectedAction(index: Int) = ActionRouter(15, this).accept(index)

    fun startDateClickAction(unit: Unit) {
        pickingToDate.emit(false)
        datePicker.emit(dateFrom.current() ?: "")
    }

    fun endDateClickAction(unit: Unit) {
        pickingToDate.emit(true)
        datePicker.emit(start.current() ?: "")
    }

    /** A date picked ("yyyy-MM-dd") for the field whose picker was opened. */
    fun startDateEventAction(date: String) {
        if (pickingToDate.current() == true) start.emit(date) else dateFrom.emit(date)
    }

    /** Shows the rows whose id, order or type holds the query; an empty query shows all. */
    fun queryAction(query: String) {
        inputValue.emit(query)
        val all = orderHistory.current() ?: ArrayList()
        val shown = all.filterTo(ArrayList()) {
            query.isEmpty() || listOf(it.idLabel, it.orderId, it.type, it.transactionType).any { text -> text?.contains(query, true) == true }
        }
        displayList.emit(shown)
        hitHistory.emit(shown)
    }

    /** The search button: checks the date range and loads it. */
    fun searchAction(unit: Unit) = EventDispatcher(13, this).accept(Unit)

    /** The filter tap: back to the default date range of the type, loaded from its first page. */
    fun filterAction(unit: Unit) {
        refreshing.emit(true)
        ResultConsumer(14, this).accept(Unit)
    }

    fun validationErrorAction(model: ValidateModel) {
        model.message?.let { errorMessage.emit(it) }
    }
}
