package unnamed

import io.reactivex.rxjava3.functions.Function

/**
 * The rule of a required text field: true when the typed text is not empty. A form maps its input
 * through it (`input.map(RequiredRule.INSTANCE)`) and hands the result to the consumer that posts
 * the field's "is required" validation. The forms name it per field; every name below is this one
 * rule.
 */
object RequiredRule : Function<String, Boolean> {

    val INSTANCE: RequiredRule = this

    override fun apply(text: String): Boolean = text.isNotEmpty()
}

/** The rule under the names the forms hold it by (`USERNAME_RULE`, `MOBILE_RULE`, ...). */
object InputMappers {
    @JvmField
    val USERNAME_RULE: RequiredRule = RequiredRule
}

object FormRules {
    @JvmField
    val MOBILE_RULE: RequiredRule = RequiredRule
}

object TextRules {
    @JvmField
    val FULL_NAME_RULE: RequiredRule = RequiredRule
}

typealias UsernameRule = RequiredRule

typealias PasswordRule = RequiredRule

typealias InputMapper = RequiredRule

typealias NameValidator = RequiredRule

typealias EmailValidator = RequiredRule

typealias MobileValidator = RequiredRule

typealias AddressValidator = RequiredRule

typealias PhoneValidator = RequiredRule

typealias BankNameRule = RequiredRule

typealias AccountNameRule = RequiredRule

typealias AccountNumberRule = RequiredRule
