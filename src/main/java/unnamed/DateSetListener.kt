package unnamed

import android.app.DatePickerDialog
import android.widget.DatePicker

/** Hears the date picked in ViewDialogUtils.showDatePicker, as "yyyy-MM-dd". */
fun interface DatePickerCallback {
    fun onDateSelected(date: String)
}

/**
 * The picker's listener: hands the picked day to [callback] in the same year-month-day form that
 * showDatePicker parses (month 0 becomes "01").
 */
class DateSetListener(private val callback: DatePickerCallback?) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        callback?.onDateSelected(String.format(java.util.Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth))
    }
}
