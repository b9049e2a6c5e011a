package unnamed

import android.app.Application
import android.content.Context
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.server.response.Currency
import com.evneren.hope4d.server.response.RootResponse
import com.evneren.hope4d.util.ValidateModel

/**
 * The view model of TransferActivity: the amount and the receiver (a username passed in as
 * "STRING", or a mobile number after the currency's dial code), checked, then transfer-to-user.
 */
class TextInputViewModel(
    application: Application,
    @JvmField val sessionManager: CmsRepository,
    @JvmField val database: AppDatabase,
) : BaseViewModel(application) {

    override fun pageTag() = "transfer_activity"

    @JvmField
    val viewContext = ValueSubject<Context>()

    /** The currency of the amount, and the one whose dial code leads the mobile number. */
    val displayCurrency = ValueSubject<Currency>()
    val selectedCurrency = ValueSubject<Currency>()
    val currencyState: ValueSubject<Currency> get() = selectedCurrency

    /** The receiver's username (passed in), the typed amount and the typed mobile number. */
    val inputText = ValueSubject("")
    val secondaryText = ValueSubject("")
    val suffix = ValueSubject("")

    /** The checks of the mobile number and of the amount. */
    val firstRequired = ValueSubject<ValidateModel>()
    val secondRequired = ValueSubject<ValidateModel>()
    val mobileError: ValueSubject<ValidateModel> get() = firstRequired
    val amountError: ValueSubject<ValidateModel> get() = secondRequired

    /** Text to show in the amount field; the receiver to show in the mobile field. */
    val amountText = ValueSubject<String>()
    val receiverText = ValueSubject<String>()

    val transferSuccess = RelaySubject<Unit>()

    @JvmField
    val textEvents = EventEmitter<String>()
    val textInputClickEventInternal = EventEmitter<String>()

    /** The screen was opened for a receiver (a downline's username). */
    fun onStringExtra(receiver: String) {
        inputText.emit(receiver)
        receiverText.emit(receiver)
        // A receiver passed in needs no mobile number.
        firstRequired.emit(ValidateModel())
    }

    fun onAmountChanged(text: CharSequence) = secondaryText.emit(text.toString())

    /** Whether the mobile field has shown the receiver passed in. */
    private var receiverShown = false

    /** A number typed over the receiver passed in replaces it. */
    fun onMobileChanged(text: CharSequence) {
        val typed = text.toString()
        if (typed == receiverText.value) receiverShown = true else if (receiverShown) inputText.emit("")
        suffix.emit(typed)
    }

    fun onTransferClicked() = ActionRouter(28, this).accept(Unit)

    /** The transfer is done: the balance changes everywhere and the screen closes. */
    fun onTransferred(response: RootResponse) {
        loadingState.emit(LoadingState.FINISH_LOADING)
        response.message?.takeIf { it.isNotEmpty() }?.let { errorMessage.emit(it) }
        database.events.emit(ActionEvent().apply { type = ActionType.UPDATE_BALANCE })
        transferSuccess.emit(Unit)
    }
}
