package unnamed

import android.app.Application
import androidx.core.content.IntentCompat
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.evneren.hope4d.R
import com.evneren.hope4d.base.SpinnerModel
import com.evneren.hope4d.base.SpinnerOutputModel
import com.evneren.hope4d.common.model.Num
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.server.response.BetCover
import com.evneren.hope4d.server.response.BetTwoData
import com.evneren.hope4d.server.response.HistoryData
import com.evneren.hope4d.server.response.JsonCancelBet
import com.evneren.hope4d.server.response.Pool
import com.evneren.hope4d.server.response.ReBetCover

/**
 * The view model of OrderDetailActivity, the receipt of one bet order: a HistoryData (from the
 * history), a BetCover (Bet One) or a BetTwoData (Bet Two). It shows the order, shares and prints
 * its ticket, copies its bet script, reorders it (rebuy-bet, or Bet Two with the copied input) and
 * cancels it (cancel-bet).
 */
class CancelBetViewModel(
    application: Application,
    @JvmField val sessionManager: CmsRepository,
    @JvmField val betRepository: BetRepository,
    @JvmField val database: AppDatabase,
) : BaseViewModel(application) {

    override fun pageTag() = "order_detail_activity"

    /** The order shown. */
    @JvmField
    val historyData = MutableLiveData<HistoryData>()

    /** A Bet Two order's input to bet again (set by the reorder). */
    @JvmField
    val openCustomRound = MutableLiveData<String>()

    val betTwoInput = ValueSubject<String>()

    /** A text to put on the clipboard. */
    val copiedInput = RelaySubject<String>()

    /** The rounds rebuy-bet returned: Bet One opens with them. */
    val reBetCover = RelaySubject<ReBetCover>()

    /** The order id Bet Two opens with (its input is on the clipboard and saved for it). */
    val reorderTicket = RelaySubject<String>()

    /** The bet screens behind a fresh receipt close. */
    val closeEvent = RelaySubject<Unit>()
    val cancelEvent = RelaySubject<Unit>()
    val cancelledHistory = ValueSubject<HistoryData>()
    val betListPosition = ValueSubject<Int>()
    val selectedIndex = ValueSubject<Int>()
    val currentTab = ValueSubject<Int>()

    /** Whether the order may still be cancelled: the cancel menu item shows. */
    val cancelVisible = ValueSubject<Boolean>()

    /** The receipt printer, its ticket and the printer picker. */
    val printerManager = BluetoothPrinterManager()
    val printContent = ValueSubject<String>()
    val spinnerEvent = RelaySubject<SpinnerModel>()
    val bluetoothPermissionRequest = RelaySubject<Unit>()

    /** What the screen shows beside the receipt rows. */
    val brand = ValueSubject<ArrayList<Pool?>>()
    val totalAmount = ValueSubject<String>()
    val bigBetNumber = ValueSubject<String>()
    val totalPayout = ValueSubject<String>()
    val betList = ValueSubject<String>()
    val winNumbers = ValueSubject<Boolean>()
    val toastMessage = RelaySubject<String>()
    val openAppSettingEvent = RelaySubject<Unit>()
    val printSuccess = RelaySubject<Unit>()
    val openBluetoothEvent = RelaySubject<Unit>()
    val backHomeEvent = RelaySubject<Unit>()
    val stopLoading = RelaySubject<Unit>()
    val sharePrintReceipt = RelaySubject<Pair<String, String>>()
    val showLoading = RelaySubject<Boolean>()

    /** The cancel of a bet picked on the picker (CallbackRouter 21) runs on this view model; its subscriptions. */
    val cancelBetHelper: CancelBetViewModel get() = this
    val disposeBag = CompositeDisposable()

    /** Opened as the receipt of a bet just placed: back goes home. */
    private val isReceipt = ValueSubject(false)

    init {
        subscribe(cancelEvent, ResultConsumer(19, this))
        subscribe(openCustomRound) { input ->
            betTwoInput.emit(input)
            ActionDispatcher2(26, this).accept(Unit)
            reorderTicket.emit(historyData.value?.id ?: "")
        }
        subscribe(database.events) { event -> onPrinterPicked(event) }
    }

    fun onHistoryData(data: HistoryData) {
        historyData.emit(data)
        refresh()
    }

    fun onBetCover(cover: BetCover) {
        isReceipt.emit(true)
        DispatchCallback(21, this).accept(cover)
    }

    fun onBetTwoData(data: BetTwoData) {
        isReceipt.emit(true)
        CallbackDispatcher3(24, this).accept(data)
    }

    fun onPendingDialogEvents() = refresh()

    /** Shows the order held: pools, bet script, total, ticket and whether it can be cancelled. */
    fun refresh() {
        val data = historyData.value ?: return
        brand.emit(data.roundProviderList.orEmpty().mapTo(ArrayList()) { code -> Pool(code, code, null, null, null) })
        betList.emit(betScript(data))
        totalAmount.emit((data.apiBetAmount ?: data.betAmount).formatCurrency())
        winNumbers.emit(!data.winData.isNullOrEmpty())
        printContent.emit(ticket(data))
        cancelVisible.emit(data.status.equals("active", true))
        loadingState.emit(LoadingState.FINISH_LOADING)
    }

    fun fetchData() = refresh()

    fun loadData() = refresh()

    private fun betScript(data: HistoryData): String {
        val custom = data.customRoundData
        if (!custom.isNullOrEmpty()) return custom
        return data.roundData.orEmpty().filterNotNull()
            .joinToString("\n") { "${it.number.orEmpty()}#${it.betType?.big.orEmpty()}#${it.betType?.small.orEmpty()}" }
    }

    /** The ticket: order, dates, status, the bet script and the total, one line each. */
    private fun ticket(data: HistoryData): String {
        val app = getApplication<Application>()
        return listOf(
            "${app.getString(R.string.order_id)}: ${data.orderId.orEmpty()}",
            "${app.getString(R.string.order_date)}: ${data.createdAtTimestamp.formatDate("yyyy-MM-dd HH:mm:ss").orEmpty()}",
            "${app.getString(R.string.date)}: ${data.betDateTimestamp.formatDate("yyyy-MM-dd").orEmpty()}",
            "${app.getString(R.string.status)}: ${data.status.orEmpty().uppercase()}",
            betScript(data),
            "${app.getString(R.string.total_amount)}: ${(data.apiBetAmount ?: data.betAmount).formatCurrency()}",
        ).joinToString("\n")
    }

    fun onShareClick(unit: Unit) {
        val data = historyData.value ?: return
        sharePrintReceipt.emit(Pair(ticket(data), data.orderId.orEmpty()))
    }

    /** Reorders: a Bet Two order through its copied input, a Bet One order through rebuy-bet. */
    fun onReorderClick(unit: Unit) = DispatchConsumer(19, this).accept(unit)

    fun onBetScriptClick() {
        betList.value?.takeIf { it.isNotEmpty() }?.let { copiedInput.emit(it) }
    }

    /** Copies a Bet Two order's input (saved for Bet Two's paste too). */
    fun onBetTwoScriptClick() {
        historyData.value?.customRoundData?.let { betTwoInput.emit(it) }
        ActionDispatcher2(26, this).accept(Unit)
    }

    /** Printing needs the Bluetooth permission first. */
    fun onPrintTicketClick(unit: Unit) = bluetoothPermissionRequest.emit(Unit)

    /** Prints on the connected printer, or lists the paired devices to pick one. */
    fun onBluetoothPermissionGranted() = TaskDispatcher(21, this).accept(Unit)

    /** A printer just connected prints the ticket. */
    fun onPrinterStatus(connected: Boolean) {
        if (connected) onBluetoothPermissionGranted()
    }

    fun onPrinterError(message: Int) = errorMessage.emit(message)

    /** The printer picked on the picker is connected. */
    private fun onPrinterPicked(event: ActionEvent) {
        if (event.type != ActionType.SPINNER_SELECTION) return
        val output = event.intent?.let { IntentCompat.getParcelableExtra(it, "OBJECT", SpinnerOutputModel::class.java) } ?: return
        if (output.type != FieldType.PRINTER) return
        printerManager.devices.getOrNull(output.position)?.let { printerManager.connect(it) }
    }

    /** A cancelled order: its stake is back, so the balance is refreshed everywhere. */
    fun onCancelled(response: JsonCancelBet) {
        historyData.value?.let { onHistoryData(it.copy(status = "cancelled")) }
        errorMessage.emit(R.string.order_cancelled)
        database.events.emit(ActionEvent().apply { type = ActionType.UPDATE_BALANCE })
    }

    override fun onCleared() {
        super.onCleared()
        disposeBag.dispose()
    }

    /** Back on a fresh receipt goes home; otherwise the screen just closes. */
    fun onBackClick(): Boolean {
        if (isReceipt.value != true) return false
        backHomeEvent.emit(Unit)
        return true
    }
}
