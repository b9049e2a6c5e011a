package unnamed

import android.widget.TextView
import com.evneren.hope4d.server.response.Currency
import java.text.SimpleDateFormat
import java.util.Locale

// Owners of CallbackRouter branches that no screen or view model here is: each is declared with
// just what its branch uses, for the screen that holds it to implement (as in
// TaskDispatcherOwners.kt).

/** CallbackRouter 15: a time field showing the picked time. */
interface TimePickerBinding {
    val timePickerDate: TextView
}

/** CallbackRouter 26: shows the stored currency, else the master data's first one. */
interface CurrencyViewModel {
    val sessionManager: CmsRepository
    val displayCurrencyCode: ValueSubject<Currency>
}

/** A picked "HH:mm" time as the field shows it ("hh:mm a"); text in another form stays as it is. */
fun String.toFormatTime(): String {
    val time = runCatching { SimpleDateFormat("HH:mm", Locale.ENGLISH).parse(this) }.getOrNull() ?: return this
    return SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(time)
}
