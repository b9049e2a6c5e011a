package unnamed

import com.evneren.hope4d.R
import com.evneren.hope4d.server.response.ErrorInfo
import com.evneren.hope4d.server.response.RootResponse
import com.evneren.hope4d.util.ValidateModel
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/** Whether a typed value is there: a mobile number, an amount. */
object InputValidators {
    /** The rename dialog's username rule (ActionDispatcher kind 22): required. */
    @JvmField
    val USERNAME: RequiredRule = RequiredRule.INSTANCE

    @JvmField
    val mobile = Function<String, Boolean> { it.isNotBlank() }

    @JvmField
    val amount = Function<String, Boolean> { it.isNotBlank() }
}

/** Whether a typed amount is a number above zero. */
object AmountValidators {
    @JvmField
    val transfer = Function<String, Boolean> { (it.toDoubleOrNull() ?: 0.0) > 0.0 }
}

/** Whether every check in the list has run and passed. */
object Validation {
    @JvmStatic
    fun allValid(validations: List<ValueSubject<ValidateModel>>): Boolean = ValidationUtil.isAllValid(validations)
}

object Lists {
    @JvmStatic
    fun <T> of(items: Array<T>): List<T> = items.toList()
}

/** The transfer's checks by kind: 24 the mobile number (required), 25 the amount (above zero). */
class EventRouter(val kind: Int, val target: Any) : Consumer<Any> {
    override fun accept(value: Any) {
        val viewModel = target as TextInputViewModel
        ValidationHelper.post(R.string.phone_number_is_required, value as Boolean, null, 0, viewModel.firstRequired)
    }
}

class SignalRouter(val kind: Int, val target: Any) : Consumer<Any> {
    override fun accept(value: Any) {
        val viewModel = target as TextInputViewModel
        ValidationHelper.post(R.string.amount_must_greater_than_zero, value as Boolean, null, 0, viewModel.secondRequired)
    }
}

/** transfer-to-user succeeded (kind 3). */
class TransferRouter(val kind: Int, val target: TextInputViewModel) : (RootResponse) -> Any? {
    override fun invoke(response: RootResponse): Any? = target.onTransferred(response)
}

/** A request failed (kind 6: transfer-to-user): loading ends and the server's message shows. */
class ResultRouter(val kind: Int, val target: Any) : (ErrorInfo) -> Any? {
    override fun invoke(info: ErrorInfo): Any? = (target as BaseViewModel).handleError(info, true)
}
