package unnamed

import com.evneren.hope4d.R
import com.evneren.hope4d.server.body.SubmitWithdrawalParams
import com.evneren.hope4d.server.response.RootResponse
import com.evneren.hope4d.util.ValidateModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/** The checks of typed inputs: AMOUNT holds for a number above zero. */
object ValidationRules {
    @JvmField
    val AMOUNT = Function<String, Boolean> { text -> (text.toDoubleOrNull() ?: 0.0) > 0.0 }
}

/** Each typed value checked by [rule]. */
fun Observable<String>.applyRule(rule: Function<String, Boolean>): Observable<Boolean> = map(rule)

/** Whether every check in the list has run and passed. */
fun List<ValueSubject<ValidateModel>>.validRequirement(): Boolean = ValidationUtil.isAllValid(this)

/** The withdraw amount's check on the amount field. */
class AmountErrorHandler(private val viewModel: WithdrawViewModel) : Consumer<Boolean> {
    override fun accept(isValid: Boolean) {
        ValidationHelper.post(R.string.amount_must_greater_than_zero, isValid, null, 0, viewModel.amountError)
    }
}

/** submit-withdrawal-request succeeded. */
class WithdrawalResponseHandler(private val viewModel: WithdrawViewModel, val param: SubmitWithdrawalParams) : (RootResponse) -> Any? {
    override fun invoke(response: RootResponse): Any? = viewModel.onWithdrawn(response)
}
