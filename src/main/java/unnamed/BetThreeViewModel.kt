package unnamed

import android.app.Application
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.server.response.BetTwoData
import com.evneren.hope4d.server.response.ErrorInfo
import com.evneren.hope4d.server.response.JsonBetTwo
import io.reactivex.rxjava3.core.Observable

/**
 * The view model of BetThreeActivity: a free bet text
 * typed on CustomBetThreeKeyboard, sent as it is to place-bet-two (ActionDispatcher2 5), whose
 * receipt then opens. The server reads the text line by line (rows of letters name the pools).
 */
class BetThreeViewModel(application: Application, @JvmField val database: AppDatabase) : BaseViewModel(application) {

    /** The bet text as typed. */
    val numberInput = ValueSubject("")

    /** The pools chosen outside the text (none here: the text names them). */
    val selectedPools = ValueSubject<List<String>>(emptyList())

    /** Whether the keypad shows (ActionConsumer 2 flips it). */
    val toggleState = ValueSubject(true)
    val keyboardVisibility: ValueSubject<Boolean> get() = toggleState
    val inputText = EventEmitter<String>()
    val submitEnabled = ValueSubject(false)
    val isSubmitEnabled: ValueSubject<Boolean> get() = submitEnabled
    val clearButtonVisibility = ValueSubject(false)
    val clearInput = EventEmitter<Unit>()
    val toastMessage = EventEmitter<String>()
    val messageRes: EventEmitter<Int> get() = errorMessageRes
    val closeEvents = EventEmitter<Unit>()
    val howToBet = EventEmitter<Unit>()

    /** Whether a request is loading (ActionHandler2 3, ActionRouter 4 end it). */
    val loadingEvent = ValueSubject(false)
    val isLoading: ValueSubject<Boolean> get() = loadingEvent

    /** A placed bet's receipt (CallbackDispatcher 4 opens it). */
    val betPlaced = EventEmitter<BetTwoData>()

    /** The pool tab chosen ("D" by ResultConsumer 4). */
    val tabSelection = EventEmitter<String>()

    /** A request failed for want of a network (ClickActionHandler 4). */
    val networkErrorEventInternal = EventEmitter<Boolean>()

    private val submitTrigger = EventEmitter<Unit>()
    private val toggleTrigger = EventEmitter<Unit>()

    init {
        subscribe(submitTrigger, ActionDispatcher2(5, this))
        subscribe(toggleTrigger, ActionConsumer(2, this))
    }

    /** The request helper under the name ActionDispatcher2 5 calls. */
    fun <T : Any> apiCall(call: Observable<T>, onSuccess: (T) -> Any?, onError: (ErrorInfo) -> Any?, finishLoading: Boolean, baseUrl: String) =
        request(call, onSuccess, onError, finishLoading, baseUrl)

    fun onRefresh() = updateState()

    fun reload(showLoading: Boolean) = onRefresh()

    /** The loading flag under the name TaskDispatcher 4 calls. */
    fun setLoading(loading: Boolean) = loadingEvent.accept(loading)

    fun onHowToBetClick() = howToBet.emit(Unit)

    fun onKeyboardVisibilityChange(visible: Boolean) = toggleState.accept(visible)

    fun onToggleKeyboard() = toggleTrigger.emit(Unit)

    fun onClearClick() = clearInput.emit(Unit)

    fun onResetClick() {
        clearInput.emit(Unit)
        toggleState.accept(true)
    }

    /** Delete on the feature bar: the last character goes. */
    fun onDeleteClick() = inputText.emit(numberInput.value.orEmpty().dropLast(1))

    /** Add on the feature bar: a new line. */
    fun onAddItemClick() = inputText.emit(numberInput.value.orEmpty() + "\n")

    fun onInputChange(text: CharSequence) {
        numberInput.accept(text.toString())
        updateState()
    }

    fun onSubmitClick() = submitTrigger.emit(Unit)

    fun onPlaceBetSuccess(response: JsonBetTwo) {
        submitEnabled.accept(true)
        response.data?.let {
            database.events.emit(ActionEvent().apply { type = ActionType.UPDATE_BALANCE })
            betPlaced.emit(it)
        }
    }

    fun onPlaceBetError(info: ErrorInfo) {
        handleError(info, true)
        updateState()
    }

    private fun updateState() {
        val text = numberInput.value.orEmpty()
        submitEnabled.accept(text.isNotBlank())
        clearButtonVisibility.accept(text.isNotEmpty())
    }
}
