package unnamed

/** The date picked on a history page's date picker (kind 5) goes to that page. */
class DatePickedHandler(val kind: Int, val target: Any) : DatePickerCallback {
    override fun onDateSelected(date: String) {
        (target as HistoryFragment).onDatePicked(date)
    }
}
