package unnamed

import android.app.Application
import com.evneren.hope4d.R
import com.evneren.hope4d.base.SpinnerModel
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.server.response.BankOption
import com.evneren.hope4d.server.response.ErrorInfo
import com.evneren.hope4d.server.response.RootResponse
import com.evneren.hope4d.util.ValidateModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * The add-bank form's view model (AddBankFragment). The bank comes from the bank picker
 * (CallbackDispatcher5 kind 0 opens it, ActionDispatcher2 kind 0 takes the choice), the account
 * name and number are typed; ActionHandler2 kind 0 checks the three fields and sends add-bank. A
 * bank added closes the form and announces PROFILE_UPDATED, so the profile reloads.
 */
class AddBankViewModel(
    application: Application,
    @JvmField val sessionManager: CmsRepository,
    @JvmField val appDatabase: AppDatabase,
    @JvmField val networkClient: NetworkClient,
) : BaseViewModel(application) {

    override fun getScreenName(): String = "add_bank"

    /** The banks to choose from (ClickActionHandler kind 0) and the chosen one. */
    @JvmField
    val bankOptions = ValueSubject<ArrayList<BankOption?>>()
    @JvmField
    val selectedBankIndex = ValueSubject<Int>()
    @JvmField
    val bankName = ValueSubject("")
    @JvmField
    val accountName = ValueSubject("")
    @JvmField
    val accountNumber = ValueSubject("")

    @JvmField
    val bankNameValidation = ValueSubject<ValidateModel>()
    @JvmField
    val accountNameValidation = ValueSubject<ValidateModel>()
    @JvmField
    val bankAccountNumberValidation = MutableLiveData<ValidateModel>()

    /** The bank picker to open, and the form's end once the bank is added. */
    @JvmField
    val showSpinnerPicker = EventEmitter<SpinnerModel>()
    @JvmField
    val addBankSuccess = EventEmitter<Unit>()

    /** The same fields under the names the callbacks read. */
    val bankOptionList: ValueSubject<ArrayList<BankOption?>> get() = bankOptions
    val navigationEventInternal: ValueSubject<ArrayList<BankOption?>> get() = bankOptions
    val inputText: ValueSubject<String> get() = accountNumber
    val accountNumberValidation: ValueSubject<ValidateModel> get() = bankAccountNumberValidation
    val loading: ValueSubject<LoadingState> get() = loadingState
    val signatureHelper: NetworkClient get() = networkClient

    /** Opens the bank picker. */
    fun showBankPicker() = CallbackDispatcher5(0, this).accept(Unit)

    /** Checks the form and sends it. */
    fun addBank() = ActionHandler2(0, this).accept(Unit)
}

/** The form's field checks (ActionHandler2 kind 0): bank (TaskDispatcher 0), account name, account number (DispatchConsumer 0). */
typealias BankNameObserver = TaskDispatcher

typealias AccountNumberObserver = DispatchConsumer

class AccountNameObserver(private val kind: Int, private val viewModel: AddBankViewModel) : Consumer<Boolean> {
    override fun accept(hasValue: Boolean) {
        ValidationHelper.post(R.string.account_name_is_required, hasValue, null, 2, viewModel.accountNameValidation)
    }
}

/** The bank was added: its message is shown, the form closes and the profile reloads. */
class AddBankSuccessHandler(private val kind: Int, private val viewModel: AddBankViewModel) : (RootResponse) -> Unit {
    override fun invoke(response: RootResponse) {
        response.message?.let { viewModel.errorMessage.emit(it) }
        viewModel.appDatabase.events.emit(ActionEvent().apply { type = ActionType.PROFILE_UPDATED })
        viewModel.addBankSuccess.emit(Unit)
    }
}

class AddBankErrorHandler(private val kind: Int, private val viewModel: AddBankViewModel) : (ErrorInfo) -> Unit {
    override fun invoke(errorInfo: ErrorInfo) {
        viewModel.handleError(errorInfo, true)
    }
}
