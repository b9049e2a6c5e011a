package unnamed

import android.app.Application
import android.widget.TextView
import com.evneren.hope4d.R
import com.evneren.hope4d.util.ValidateModel
import io.reactivex.rxjava3.functions.Consumer

// Owners of branches of the merged callback classes (ActionHandler, CallbackDispatcher5,
// DispatchCallback) that no screen or view model here turns out to be: each is declared with just
// what its branch uses, for the screen that holds it to implement.

/** ActionHandler 22: a reload request. */
interface ReloadViewModel {
    val reloadTrigger: EventEmitter<Unit>
}

/** ActionHandler 16: a list that loads again. */
interface ListViewModel {
    val loading: ValueSubject<Boolean>

    fun load()
}

/** ActionHandler 13: a two-field form that is emptied and loaded again. */
interface ResetFormViewModel {
    val clearTrigger: EventEmitter<Unit>
    val firstText: ValueSubject<String>
    val secondText: ValueSubject<String>
    val loading: ValueSubject<Boolean>

    fun load()
}

/** ActionHandler 20: a confirmation request. */
interface ConfirmViewModel {
    val confirmTrigger: EventEmitter<Unit>

    /** SelectionAction 12: the confirmation was given. */
    val confirmed: ValueSubject<Boolean>
}

/** ActionHandler 19: a screen that shows a message. */
abstract class MessageScreen : BaseActivity()

/** ActionHandler 12: a fragment with one form input. */
interface InputFormFragment {
    val binding: ValidateBinding
}

/** ActionHandler 5: a screen listing results. */
interface ResultListScreen {
    val adapter: ValueSubject<HomeListAdapter>
}

/** CallbackDispatcher5 20: a title bar. */
interface TitleBarBinding {
    val titleTextView: TextView
}

/** DispatchCallback 23: a view model that reloads on REFRESH_DATA. */
interface RefreshDataViewModel {
    val refreshTrigger: EventEmitter<Unit>
}

/**
 * ActionHandler 6: a form of two required fields that loads when both are filled (ValueObserver /
 * EventObserver 4 post their checks).
 */
abstract class FormViewModel(application: Application) : BaseViewModel(application) {
    abstract val firstInput: ValueSubject<String>
    abstract val secondInput: ValueSubject<String>
    abstract val firstValidation: ValueSubject<ValidateModel>
    abstract val secondValidation: ValueSubject<ValidateModel>
    abstract val loading: ValueSubject<Boolean>

    abstract fun load()

    // CallbackDispatcher 7: the form is emptied and checked again.
    abstract val clearEvent: EventEmitter<Unit>
    abstract val firstFieldRelay: ValueSubject<String>
    abstract val secondFieldRelay: ValueSubject<String>
    abstract val isValidRelay: ValueSubject<Boolean>

    abstract fun validate()

    // TaskDispatcher 16: the typed text is emptied.
    abstract val inputText: EventEmitter<String>
}

/** The required rule of FormViewModel's two fields. */
typealias FirstInputValidator = RequiredRule

typealias SecondInputValidator = RequiredRule

/** [kind] 4: the first field of a FormViewModel is required. */
class ValueObserver(private val kind: Int, private val viewModel: FormViewModel) : Consumer<Boolean> {
    override fun accept(value: Boolean) =
        ValidationHelper.post(R.string.please_fill_in_all_input, value, null, 0, viewModel.firstValidation)
}

/** [kind] 4: the second field of a FormViewModel is required. */
class EventObserver(private val kind: Int, private val viewModel: FormViewModel) : Consumer<Boolean> {
    override fun accept(value: Boolean) =
        ValidationHelper.post(R.string.please_fill_in_all_input, value, null, 0, viewModel.secondValidation)
}
