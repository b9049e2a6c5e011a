package unnamed

import androidx.annotation.StringRes
import com.evneren.hope4d.util.ValidateModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * Puts the check of one form field on its validation relay: valid, or [message] (with its
 * [argument]) when [isValid] is false. The Int before the relay is the default-argument mask of
 * the original function and carries no value. post, validate, setValidation, emitValidation,
 * updateRequired, applyValidation, updateValidateModel and updateValidation are the one function under its callers' names.
 */
object ValidationHelper {
    @JvmStatic
    fun post(@StringRes message: Int, isValid: Boolean, argument: Any?, defaults: Int, relay: Consumer<in ValidateModel>) =
        relay.accept(ValidateModel(isValid, message, argument))

    @JvmStatic
    fun validate(@StringRes message: Int, isValid: Boolean, argument: Any?, defaults: Int, relay: Consumer<in ValidateModel>) =
        post(message, isValid, argument, defaults, relay)

    @JvmStatic
    fun setValidation(@StringRes message: Int, isValid: Boolean, argument: Any?, defaults: Int, relay: Consumer<in ValidateModel>) =
        post(message, isValid, argument, defaults, relay)

    @JvmStatic
    fun emitValidation(@StringRes message: Int, isValid: Boolean, argument: Any?, defaults: Int, relay: Consumer<in ValidateModel>) =
        post(message, isValid, argument, defaults, relay)

    @JvmStatic
    fun updateRequired(@StringRes message: Int, isValid: Boolean, argument: Any?, defaults: Int, relay: Consumer<in ValidateModel>) =
        post(message, isValid, argument, defaults, relay)

    @JvmStatic
    fun postRequiredError(@StringRes message: Int, isValid: Boolean, argument: Any?, defaults: Int, relay: Consumer<in ValidateModel>) =
        post(message, isValid, argument, defaults, relay)

    @JvmStatic
    fun show(@StringRes message: Int, isValid: Boolean, argument: Any?, defaults: Int, relay: Consumer<in ValidateModel>) =
        post(message, isValid, argument, defaults, relay)

    @JvmStatic
    fun applyValidation(@StringRes message: Int, isValid: Boolean, argument: Any?, defaults: Int, relay: Consumer<in ValidateModel>) =
        post(message, isValid, argument, defaults, relay)

    @JvmStatic
    fun updateValidateModel(@StringRes message: Int, isValid: Boolean, argument: Any?, defaults: Int, relay: Consumer<in ValidateModel>) =
        post(message, isValid, argument, defaults, relay)

    @JvmStatic
    fun updateValidation(@StringRes message: Int, isValid: Boolean, argument: Any?, defaults: Int, relay: Consumer<in ValidateModel>) =
        post(message, isValid, argument, defaults, relay)
}

typealias ValidateHelper = ValidationHelper

/**
 * Whether every field of a form has been checked and is valid.
 */
object ValidationUtil {
    /** The label a form field shows for [model] (ValidateMapper.resolve; CallbackDispatcher6 kind 6). */
    @JvmStatic
    fun toValidationState(context: android.content.Context, model: com.evneren.hope4d.util.ValidateModel): com.evneren.hope4d.util.ValidateLabel =
        ValidateMapper.resolve(context, model)

    @JvmStatic
    fun isAllValid(validations: List<ValueSubject<ValidateModel>>): Boolean = validations.all { it.value?.isValid == true }

    /** ValidationHelper.post under the name the form callbacks use. */
    @JvmStatic
    fun validateField(@androidx.annotation.StringRes message: Int, isValid: Boolean, argument: Any?, defaults: Int, relay: Consumer<in ValidateModel>) =
        ValidationHelper.post(message, isValid, argument, defaults, relay)

    @JvmStatic
    fun allValid(validations: List<ValueSubject<ValidateModel>>): Boolean = isAllValid(validations)

    @JvmStatic
    fun emitValidation(@androidx.annotation.StringRes message: Int, isValid: Boolean, argument: Any?, defaults: Int, relay: Consumer<in ValidateModel>) =
        ValidationHelper.post(message, isValid, argument, defaults, relay)

    @JvmStatic
    fun updateRequired(@androidx.annotation.StringRes message: Int, isValid: Boolean, argument: Any?, defaults: Int, relay: Consumer<in ValidateModel>) =
        ValidationHelper.post(message, isValid, argument, defaults, relay)

    /** The rule of the nickname field: required. */
    @JvmField
    val nicknameRule: RequiredRule = RequiredRule
}

typealias ValidationUtils = ValidationUtil

object CollectionUtil {
    @JvmStatic
    fun <T> asList(items: Array<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> of(vararg items: T): List<T> = items.toList()
}
