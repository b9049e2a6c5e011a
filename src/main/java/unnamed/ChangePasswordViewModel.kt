package unnamed

import android.app.Application
import com.evneren.hope4d.base.BaseWebViewModel
import com.evneren.hope4d.server.body.ChangePasswordParams
import com.evneren.hope4d.util.ValidateModel

/**
 * ChangePasswordActivity's view model: the current password, the new password and its
 * confirmation. submit checks the three fields (each branch posts its field's validation) and, when
 * all pass, sends change-password; the reply's message is shown and completedEvent emitted
 * (ResponseCallback kind 2).
 */
class ChangePasswordViewModel(application: Application, @JvmField val configRepository: CmsRepository) : BaseViewModel(application) {

    override fun getScreenName(): String = "change_password"

    /** The current password (DispatchCallback kind 8) and its validation (SelectionAction kind 17). */
    val inputText = ValueSubject("")
    val passwordValidation = ValueSubject<ValidateModel>()

    /** The new password (SwitchingCallback kind 8) and its validation (ActionHandler kind 8). */
    val passwordRelay = ValueSubject("")
    val passwordError = ValueSubject<ValidateModel>()

    /** The confirmation and its validation (EventDispatcher kind 9). */
    val confirmPasswordRelay = ValueSubject("")
    val passwordValidateRelay = ValueSubject<ValidateModel>()

    val toastMessage = ValueSubject<String>()
    val completedEvent = EventEmitter<Unit>()

    /** A page to open (ActionRouter kind 22). */
    val webViewEvent = EventEmitter<BaseWebViewModel>()

    val notFound: ValueSubject<String> get() = passwordRelay
    val password: ValueSubject<String> get() = passwordRelay

    fun clearNewPasswordError() = passwordError.accept(ValidateModel())

    fun clearConfirmPasswordError() = passwordValidateRelay.accept(ValidateModel())

    /** Empties the form and its messages. */
    fun reset() {
        inputText.accept("")
        passwordRelay.accept("")
        confirmPasswordRelay.accept("")
        passwordValidation.accept(ValidateModel())
        clearNewPasswordError()
        clearConfirmPasswordError()
    }

    fun refresh() = reset()

    fun submit() {
        subscribe(inputText.map(RequiredRule), SelectionAction(17, this))
        subscribe(passwordRelay.map(RequiredRule), ActionHandler(8, this))
        subscribe(confirmPasswordRelay.map(RequiredRule), EventDispatcher(9, this))
        if (!ValidateMapper.isAllValid(listOf(passwordValidation, passwordError, passwordValidateRelay))) return
        loadingState.accept(LoadingState.DISPLAY_LOADING)
        val params = ChangePasswordParams(inputText.value, passwordRelay.value)
        val baseUrl = getBaseUrl()
        request(
            ServiceFactory.create(AuthApiService::class.java, baseUrl, 60L).changePassword(params),
            ResponseCallback(2, this),
            { errorInfo -> handleError(errorInfo, true) },
            true,
            baseUrl,
        )
    }
}
