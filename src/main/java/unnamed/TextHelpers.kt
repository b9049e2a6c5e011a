package unnamed

import android.text.Spanned
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.evneren.hope4d.common.model.Num
import com.google.gson.Gson

/** The text, or [default] when it is null or empty ("-" on the receipts). */
fun String?.orEmpty(default: String): String = if (isNullOrEmpty()) default else this

/** An amount with two decimals and thousands separators, after the currency when one is given. */
fun Double.formatAmount(currency: String? = null): String = NumberFormatter.format(this, currency, 0)

fun Num.formatAmount(currency: String? = null): String = NumberFormatter.format(toDouble(), currency, 0)

/** A server text (HTML) for a one-line scrolling TextView: tags applied, line breaks run together. */
fun String.toFormattedMarqueeText(): Spanned = TextUtil.fromHtml(this)

/** VISIBLE when true, else GONE. */
fun Boolean?.visibilityOf(): Int = ViewDialogUtils.visibilityOf(this)

/** Server texts: HTML content, the password rule, amounts. */
object TextUtil {
    @JvmStatic
    fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun isValidPassword(password: String): Boolean = NumberFormatter.isPasswordValid(password)

    @JvmStatic
    fun formatAmount(value: Num, currency: String?, defaults: Int): String = NumberFormatter.formatAmount(value, currency, defaults)
}

/** The app's one Gson for the JSON it stores. */
object JsonMapper {
    private val gson = Gson()

    @JvmStatic
    fun instance(): Gson = gson
}

/** The JSON text of a request value (place-bet's game_codes and numbers), with the app's Gson. */
class ValueFormatter private constructor() {
    fun serialize(value: Any?): String = JsonMapper.instance().toJson(value)

    companion object {
        private val formatter = ValueFormatter()

        @JvmStatic
        fun instance(): ValueFormatter = formatter
    }
}

/**
 * Posted on the main thread: [kind] 1 shows [message] as a toast over [target], a fragment.
 */
class DispatchRunnable(private val kind: Int, private val target: Any, private val message: String) : Runnable {
    override fun run() {
        val fragment = target as Fragment
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
