package unnamed

import com.evneren.hope4d.R
import com.evneren.hope4d.server.response.ErrorInfo
import com.evneren.hope4d.server.response.RootResponse
import io.reactivex.rxjava3.functions.Consumer

/** The mobile number of the reset form: required (ClickActionHandler kind 24). */
class MobileNumberObserver(private val kind: Int, private val viewModel: ResetPasswordViewModel) : Consumer<Boolean> {
    override fun accept(hasValue: Boolean) {
        ValidationHelper.post(R.string.phone_number_is_required, hasValue, null, 2, viewModel.mobileError)
    }
}

/** The password was reset: the server's message is shown and the screen closes. */
class ResetPasswordResultHandler(private val viewModel: ResetPasswordViewModel) : (RootResponse) -> Unit {
    override fun invoke(response: RootResponse) {
        response.message?.let { viewModel.errorMessage.emit(it) }
        viewModel.resetSuccess.emit(Unit)
    }
}

/** A refused reset shows the server's message. */
fun resetPasswordErrorHandler(kind: Int, viewModel: ResetPasswordViewModel): (ErrorInfo) -> Any? = { viewModel.handleError(it, true) }
