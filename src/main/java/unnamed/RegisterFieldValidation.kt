package unnamed

import com.evneren.hope4d.R
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * The register form's field checks (CallbackDispatcher3 kind 27): each takes whether its input has
 * a value and posts the field's validation.
 */
typealias ValueCallbackDispatcher = DispatchConsumer

/** The password: required, and of a valid form. */
class ResultCallbackDispatcher(private val kind: Int, private val viewModel: RegisterViewModel) : Consumer<Boolean> {
    override fun accept(hasValue: Boolean) {
        val password = viewModel.password.value
        if (hasValue && password != null && !NumberFormatter.isPasswordValid(password)) {
            ValidationHelper.post(R.string.password_invalid_error_message, false, null, 2, viewModel.passwordValidation)
            return
        }
        ValidationHelper.post(R.string.password_is_required, hasValue, null, 2, viewModel.passwordValidation)
    }
}

/** The mobile number: required (TaskDispatcher kind 26). */
class InputCallbackDispatcher(private val kind: Int, private val viewModel: RegisterViewModel) : Consumer<Boolean> {
    override fun accept(hasValue: Boolean) = TaskDispatcher(26, viewModel).accept(hasValue)
}

/** The full name: required. */
class FormCallbackDispatcher(private val kind: Int, private val viewModel: RegisterViewModel) : Consumer<Boolean> {
    override fun accept(hasValue: Boolean) {
        ValidationHelper.post(R.string.full_name_is_required, hasValue, null, 2, viewModel.fullNameValidation)
    }
}

/** The confirmed password: required, valid and equal to the password (CallbackDispatcher5 kind 22). */
class FieldCallbackDispatcher(private val kind: Int, private val viewModel: RegisterViewModel) : Consumer<Boolean> {
    override fun accept(hasValue: Boolean) = CallbackDispatcher5(22, viewModel).accept(hasValue)
}

/** Whether the confirmed password has a value; CallbackDispatcher5 kind 22 then compares it. */
class MatchValidator(private val kind: Int, private val viewModel: RegisterViewModel) : Function<String, Boolean> {
    override fun apply(text: String): Boolean = text.isNotEmpty()
}

/** The login form's checks (ActionHandler2 kind 17): username and password required. */
class UsernameObserver(private val kind: Int, private val viewModel: LoginViewModel) : Consumer<Boolean> {
    override fun accept(hasValue: Boolean) {
        ValidationHelper.post(R.string.username_is_required, hasValue, null, 2, viewModel.usernameValidation)
    }
}

class PasswordObserver(private val kind: Int, private val viewModel: LoginViewModel) : Consumer<Boolean> {
    override fun accept(hasValue: Boolean) {
        ValidationHelper.post(R.string.password_is_required, hasValue, null, 2, viewModel.passwordValidation)
    }
}
