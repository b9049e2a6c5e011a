package unnamed

import android.app.Application
import com.evneren.hope4d.R
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.module.bet.model.BetTwoModel
import com.evneren.hope4d.server.body.PlaceBetTwoParam
import com.evneren.hope4d.server.response.BetTwoData
import com.evneren.hope4d.server.response.ErrorInfo
import com.evneren.hope4d.server.response.JsonBet2LotteryPool
import com.evneren.hope4d.server.response.JsonBetTwo
import com.evneren.hope4d.server.response.LotteryPool
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

/**
 * The view model of BetTwoActivity. The bet is a list of rows typed on CustomBetTwoKeyboard
 * ("number#big#small"); pool codes typed on CustomProviderKeyboard make a row of letters, which
 * names the pools. Submit sends the rows as one text with the pools to place-bet-two and opens the
 * receipt. The keyboards report each edit on the app event bus (ActionHandler2 5 applies them).
 * Opened with an order's id ("STRING"), the screen checks that order (check-order).
 */
class BetSelectionViewModel(
    application: Application,
    @JvmField val sessionManager: CmsRepository,
    @JvmField val database: AppDatabase,
) : BaseViewModel(application) {

    /** The rows' texts; the screen shows one row per entry. */
    private val rows = arrayListOf("")
    private var selectedRow = 0

    /** Text to fill the rows from (a pasted copy); read when the data is loaded again. */
    val numberInput = ValueSubject<String>()

    /** The rows as the lottery load builds them (CallbackRouter 4). */
    val betList = ValueSubject<ArrayList<BetTwoModel>>()
    val betTwoList: ValueSubject<ArrayList<BetTwoModel>> get() = betList

    /** The order id to check (CallbackRouter 3). */
    val orderId = ValueSubject<String>()
    val doubleAmount = ValueSubject<String>()
    val showErrorToast: EventEmitter<Int> get() = errorMessageRes

    val betTwoKeyboardVisibility = ValueSubject(false)
    val providerKeyboardVisibility = ValueSubject(false)
    val isPickerVisible: ValueSubject<Boolean> get() = betTwoKeyboardVisibility
    val isDialogVisible: ValueSubject<Boolean> get() = providerKeyboardVisibility
    val submitEnabled = ValueSubject(false)
    val itemColor = EventEmitter<Pair<Int?, Int?>>()
    val addItem = EventEmitter<Int>()
    val removeItem = EventEmitter<Int>()
    val clearItems = EventEmitter<Unit>()
    val clearButtonVisibility = ValueSubject(false)
    val clearKeyboardInput = EventEmitter<Unit>()
    val providerList = ValueSubject<ArrayList<LotteryPool>>()
    val deleteEnabled = ValueSubject(false)
    val resetEnabled = ValueSubject(false)
    val itemInput = EventEmitter<Pair<Int, String>>()
    val howToBetMessage = EventEmitter<String>()
    val howToBet = EventEmitter<Unit>()
    val toastMessage = EventEmitter<String>()
    val closeEvents = EventEmitter<Unit>()

    /** A placed bet's receipt (CallbackDispatcher3 6 opens it). */
    val betPlaced = EventEmitter<BetTwoData>()

    /** The number of rows. */
    val selectionState = BetTwoSelectionState()

    private val refreshTrigger = EventEmitter<Unit>()
    private val checkOrderTrigger = EventEmitter<Unit>()

    init {
        subscribe(refreshTrigger, CallbackRouter(4, this))
        subscribe(checkOrderTrigger, CallbackRouter(3, this))
        subscribe(database.events, ActionHandler2(5, this))
        subscribe(database.events.filter { it.type == ActionType.BET_TWO_KEYBOARD_PASTE }) { pasteCopiedInput() }
        subscribe(betList) { showRows(it) }
        // check-order answered (ResponseCallback 1): the order's total is shown.
        subscribe(doubleAmount) {
            loadingState.accept(LoadingState.FINISH_LOADING)
            toastMessage.emit(getApplication<Application>().getString(R.string.order_total_with_value, orderId.value, it))
        }
    }

    fun onRefresh() = refreshTrigger.emit(Unit)

    fun refresh(showLoading: Boolean) = onRefresh()

    fun refresh() = onRefresh()

    /** Whether the lottery list loads with its own loading (CallbackDispatcher5 5). */
    val toggleState = ValueSubject(false)

    fun setPage(page: Int) = this.page.accept(page)

    fun fetchData(showLoading: Boolean) = onRefresh()

    /** The same reload under the name ActionDispatcher 4 calls. */
    fun loadData(showLoading: Boolean) = onRefresh()

    /** The lottery pools answered (LotteryResultConsumer). */
    fun onLotteryPools(response: JsonBet2LotteryPool) {
        loadingState.accept(LoadingState.FINISH_LOADING)
        updateSwipeState(false)
        providerList.accept(ArrayList(response.data?.lotteryPoolList.orEmpty().filterNotNull()))
    }

    fun updateSwipeState(refreshing: Boolean) = this.refreshing.accept(refreshing)

    /** The rows the load built: the screen is rebuilt when they differ from what it shows. */
    private fun showRows(models: ArrayList<BetTwoModel>) {
        val texts = models.map { it.input.orEmpty() }.ifEmpty { listOf("") }
        if (texts == rows) return
        rows.clear()
        rows.addAll(texts)
        clearItems.emit(Unit)
        rows.forEachIndexed { index, text ->
            addItem.emit(index)
            if (text.isNotEmpty()) itemInput.emit(index to text)
        }
        numberInput.accept("")
        updateState()
    }

    /** The copy of an order's input (saved by its receipt under "COPY_BET_TWO_INPUT") fills the rows. */
    private fun pasteCopiedInput() {
        val copied = sessionManager.preferences.getString(COPY_BET_TWO_INPUT)
        if (copied.isEmpty()) return
        numberInput.accept(copied)
        onRefresh()
    }

    /** Opened with an order's id: that order is checked. */
    fun onInputReceived(input: String) {
        orderId.accept(input)
        checkOrderTrigger.emit(Unit)
    }

    fun onColorChange(color: Int) = itemColor.emit(selectedRow to color)

    /** The row that takes the keyboard's input (-1: none). */
    fun selectPosition(index: Int) {
        selectedRow = index
    }

    fun setSelection(index: Int) = onItemSelect(index)

    fun setEnabled(enabled: Boolean) = submitEnabled.accept(enabled)

    fun updateEnabled(enabled: Boolean) = setEnabled(enabled)

    fun updateSelectedCount(count: Int) = onSelectionChange(count)

    /** A note shown with the rows (TaskDispatcher 6 empties it). */
    val message = ValueSubject("")

    fun updateMessage(text: String) = message.accept(text)

    /** A row was chosen from outside the rows (ActionRouter 6). */
    val selectEvent = EventEmitter<Unit>()

    /** A marker tapped in a list of the screen (ClickActionHandler 6). */
    val adapterClickedEventInternal = EventEmitter<String>()

    /** A bet type label ("D", "#") on the selected row (ResultConsumer 5). */
    fun selectBetType(type: String) = setItemLabel(selectedRow, type, true)

    /** Presets a row's text ("D" for the date line, "#" for the pool line). */
    fun setItemLabel(index: Int, label: String, visible: Boolean) {
        if (!visible || index !in rows.indices) return
        rows[index] = label
        itemInput.emit(index to label)
        updateState()
    }

    fun updateList(refresh: Boolean) = updateState()

    fun onNumberInput(text: String) = applySelection(text)

    fun onHowToBetClick() = howToBet.emit(Unit)

    /** A row was tapped: it takes the keyboard's input. */
    fun onItemSelect(index: Int) {
        if (index != selectedRow) itemColor.emit(selectedRow to R.color.color_grey_D9)
        selectedRow = index
        itemColor.emit(index to R.color.color_accent)
        betTwoKeyboardVisibility.accept(true)
        providerKeyboardVisibility.accept(false)
        updateState()
    }

    /** The selected row's whole text after a key (either keyboard). */
    fun applySelection(text: String) {
        if (selectedRow !in rows.indices) return
        rows[selectedRow] = text
        updateState()
    }

    /** Next on a keyboard: the other keyboard takes over the same row. */
    fun reload() {
        val providerShown = providerKeyboardVisibility.value == true
        providerKeyboardVisibility.accept(!providerShown)
        betTwoKeyboardVisibility.accept(providerShown)
    }

    /** Editing ends: both keyboards close. */
    fun setEditing(editing: Boolean) {
        if (!editing) onBackClick()
    }

    fun onBackClick() {
        betTwoKeyboardVisibility.accept(false)
        providerKeyboardVisibility.accept(false)
    }

    fun onKeyboardVisibilityChange(visible: Boolean) {
        if (!visible) onBackClick()
    }

    /** A row's clear icon: the last row goes, any other row is emptied. */
    fun onClearItemClick() {
        if (selectedRow == rows.lastIndex && rows.size > 1) {
            rows.removeAt(selectedRow)
            removeItem.emit(selectedRow)
            selectedRow = rows.lastIndex
        } else if (selectedRow in rows.indices) {
            rows[selectedRow] = ""
            itemInput.emit(selectedRow to "")
        }
        updateState()
    }

    /** Clear: the selected row is emptied through the keyboard. */
    fun onClearClick() = clearKeyboardInput.emit(Unit)

    /** Reset: one empty row again. */
    fun onResetClick() {
        rows.clear()
        rows.add("")
        selectedRow = 0
        clearItems.emit(Unit)
        addItem.emit(0)
        onBackClick()
        updateState()
    }

    /** Delete: the last row goes. */
    fun onDeleteClick() {
        if (rows.size <= 1) return
        rows.removeAt(rows.lastIndex)
        removeItem.emit(rows.size)
        if (selectedRow > rows.lastIndex) selectedRow = rows.lastIndex
        updateState()
    }

    fun onAddItemClick() {
        rows.add("")
        addItem.emit(rows.lastIndex)
        updateState()
    }

    fun onSelectionChange(count: Int) {
        deleteEnabled.accept(count > 1)
    }

    private fun updateState() {
        selectionState.liveData.accept(rows.size)
        submitEnabled.accept(rows.any { it.isNotBlank() })
        resetEnabled.accept(rows.size > 1 || rows.any { it.isNotEmpty() })
        clearButtonVisibility.accept(rows.getOrNull(selectedRow).orEmpty().isNotEmpty())
    }

    /** The pool codes named by rows of letters, as the lottery list knows them. */
    private fun selectedPools(): List<String> {
        val codes = providerList.value.orEmpty().mapNotNull { it.code }
        return rows.filter { row -> row.isNotBlank() && row.all { it.isLetter() } }
            .flatMap { row -> codes.filter { row.contains(it) } }
            .distinct()
    }

    /** Submit: the rows and their pools go to place-bet-two; with no pool named nothing is sent. */
    fun onSubmitClick() {
        val text = rows.filter { it.isNotBlank() }.joinToString("\n")
        if (text.isEmpty()) {
            errorMessage.emit(R.string.please_fill_in_all_input)
            return
        }
        val pools = selectedPools()
        if (pools.isEmpty()) {
            errorMessage.emit(R.string.please_select_at_least_one_pool)
            return
        }
        loadingState.accept(LoadingState.DISPLAY_LOADING)
        val baseUrl = getBaseUrl()
        request(
            ServiceFactory.create(UserBetApi::class.java, baseUrl, 180L).placeBetTwo(PlaceBetTwoParam(text, PlaceBetTwoParam.DEFAULT_TYPE, pools)),
            { response: JsonBetTwo -> onBetPlaced(response) },
            { info: ErrorInfo -> handleError(info, true) },
            false,
            baseUrl,
        )
    }

    private fun onBetPlaced(response: JsonBetTwo) {
        loadingState.accept(LoadingState.FINISH_LOADING)
        response.data?.let {
            database.events.emit(ActionEvent().apply { type = ActionType.UPDATE_BALANCE })
            betPlaced.emit(it)
        }
    }

    companion object {
        const val COPY_BET_TWO_INPUT = "COPY_BET_TWO_INPUT"
    }
}

/** The number of rows of Bet Two. */
class BetTwoSelectionState {
    val liveData = ValueSubject(1)
}

/** The lottery pools answered (CallbackRouter 4). */
class LotteryResultConsumer(val kind: Int, val viewModel: BetSelectionViewModel) : (JsonBet2LotteryPool) -> Any? {
    override fun invoke(response: JsonBet2LotteryPool): Any? {
        viewModel.onLotteryPools(response)
        return Unit
    }
}

/** The lottery pools failed: the message shows, the screen's retry loads again. */
class LotteryErrorConsumer(val kind: Int, val viewModel: BetSelectionViewModel) : (ErrorInfo) -> Any? {
    override fun invoke(info: ErrorInfo): Any? {
        viewModel.updateSwipeState(false)
        return viewModel.handleError(info, true)
    }
}

/** A failed request of a view model ([kind] 1 check-order, 3 remove bank): the loading ends and the message shows. */
class ErrorConsumer(val kind: Int, val viewModel: BaseViewModel) : (ErrorInfo) -> Any? {
    override fun invoke(info: ErrorInfo): Any? = viewModel.handleError(info, true)
}

/** The rows of a text to fill in: one row per line, added to [rows]. */
class InputBetConsumer(val kind: Int, val rows: ArrayList<BetTwoModel>, val viewModel: BetSelectionViewModel) : Consumer<String> {
    override fun accept(value: String) {
        rows.clear()
        value.lines().forEachIndexed { index, line -> rows.add(BetTwoModel(index, line)) }
    }
}

/** With nothing to fill in, one empty row. */
class DefaultBetConsumer(val kind: Int, val rows: ArrayList<BetTwoModel>, val viewModel: BetSelectionViewModel) : Consumer<Unit> {
    override fun accept(value: Unit) {
        rows.clear()
        rows.add(BetTwoModel(0, ""))
    }
}
