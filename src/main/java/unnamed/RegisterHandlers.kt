package unnamed

import android.os.CountDownTimer
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.server.response.ErrorInfo
import com.evneren.hope4d.server.response.RootResponse

/** A registration the server accepted: its message is shown and the Login tab opens. */
class RegisterSuccessHandler(private val kind: Int, private val viewModel: RegisterViewModel) : (RootResponse) -> Unit {
    override fun invoke(response: RootResponse) {
        viewModel.loadingState.accept(LoadingState.FINISH_LOADING)
        response.message?.let { viewModel.errorMessage.emit(it) }
        viewModel.registerSuccessEvent.emit(Unit)
        viewModel.appDatabase.events.emit(ActionEvent().apply { type = ActionType.NAVIGATE_LOGIN })
    }
}

/** A refused registration shows the server's message. */
class RegisterErrorHandler(private val kind: Int, private val viewModel: RegisterViewModel) : (ErrorInfo) -> Unit {
    override fun invoke(errorInfo: ErrorInfo) {
        ResponseHandler(viewModel, 3).invoke(errorInfo)
    }
}

/** The OTP was sent: its message is shown and the resend countdown starts. */
class OtpSuccessHandler(private val kind: Int, private val viewModel: RegisterViewModel) : (RootResponse) -> Unit {
    override fun invoke(response: RootResponse) {
        response.message?.let { viewModel.errorMessage.emit(it) }
        viewModel.otpSentEvent.emit(Unit)
        viewModel.otpTimer.value?.start()
    }
}

class OtpErrorHandler(private val kind: Int, private val viewModel: RegisterViewModel) : (ErrorInfo) -> Unit {
    override fun invoke(errorInfo: ErrorInfo) {
        viewModel.handleError(errorInfo, true)
    }
}

/**
 * The OTP resend countdown: each second the OTP button shows the seconds left and stays disabled;
 * at the end its label goes back to "" (the button's own label, enabled).
 */
class RegisterAction(private val viewModel: RegisterViewModel) : CountDownTimer(OTP_WAIT_MILLIS, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        viewModel.otpLabel.emit("${millisUntilFinished / 1000L}s")
    }

    override fun onFinish() {
        viewModel.otpLabel.emit("")
    }

    companion object {
        const val OTP_WAIT_MILLIS = 60_000L
    }
}

/** The push-token listener of the register form: stores the token, then registers (TaskDispatcher.onComplete). */
typealias TaskCallbackDispatcher = TaskDispatcher
