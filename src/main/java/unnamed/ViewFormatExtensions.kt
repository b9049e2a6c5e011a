package unnamed

import android.view.View
import com.evneren.hope4d.common.model.Num

/** An epoch-seconds date in [pattern] (English names, device time zone); null when there is no date. */
fun Long?.formatDate(pattern: String): String? = DateFormatter.format(this, pattern)

fun Long.toDateTime(pattern: String): String = DateFormatter.format(java.util.Date(this * 1000L), pattern)

/** An amount with two decimals and thousands separators ("1,234.50"). */
fun Num.format(): String = NumberFormatter.format(toDouble(), null, 0)

fun Num.formatBalanceString(): String = format()

fun Num?.formatCurrency(): String = this?.format() ?: "-"

fun Double?.formatCurrency(): String = this?.let { NumberFormatter.format(it, null, 0) } ?: "-"

/** Shows the view when [visible], else hides it (GONE). */
fun View.setVisibleOrGone(visible: Boolean) = ViewDialogUtils.setVisibleOrHidden(this, visible, false)

/** Shows the view when [visible], else hides it (INVISIBLE when [invisible], else GONE). */
fun View.applyVisibility(visible: Boolean, invisible: Boolean) = ViewDialogUtils.setVisibleOrHidden(this, visible, invisible)
