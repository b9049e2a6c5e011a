package unnamed

import com.evneren.hope4d.common.model.Num
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Amounts as the app shows them: two decimals with thousands separators, after the currency when
 * one is given ("MYR 1,234.50"). A trailing Int argument carries no value.
 */
object NumberFormatter {

    private fun decimal(value: Double): String =
        DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.HALF_UP }.format(value)

    /** A typed amount; text that is not a number is shown as it is. */
    @JvmStatic
    fun format(value: String?): String = value?.toDoubleOrNull()?.let { decimal(it) } ?: value.orEmpty()

    @JvmStatic
    fun format(value: Double, currency: String?, defaults: Int): String =
        if (currency.isNullOrEmpty()) decimal(value) else "$currency ${decimal(value)}"

    @JvmStatic
    fun formatAmount(value: Num, currency: String?, defaults: Int): String = format(value.toDouble(), currency, defaults)

    @JvmStatic
    fun formatDecimalMY(value: Num, currency: String?, defaults: Int): String = format(value.toDouble(), currency, defaults)

    /** A password needs at least 6 characters (password_invalid_error_message). */
    @JvmStatic
    fun isPasswordValid(password: String): Boolean = password.length >= 6

    @JvmStatic
    fun isValid(password: String): Boolean = isPasswordValid(password)
}
