package unnamed

import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Errors of the JSON format.
 */
object DateFormatter {
    // A map key must be primitive or enum to be written as a JSON object key.
    fun invalidKeyKind(keyDescriptor: SerialDescriptor): SerializationException = SerializationException(
        "Value of type '${keyDescriptor.serialName}' can't be used in JSON as a key in the map. " +
            "It should have either primitive or enum kind, but its kind is '${keyDescriptor.kind}'."
    )

    // The app's date texts (the Bet One screen, the home check-in date) share this name.

    /** [epochSeconds] in [pattern], in the device's time zone; null when there is no date. */
    @JvmStatic
    fun format(epochSeconds: Long?, pattern: String): String? =
        epochSeconds?.let { format(java.util.Date(it * 1000L), pattern) }

    /** [date] in [pattern] (English month and day names). */
    @JvmStatic
    fun format(date: java.util.Date, pattern: String): String =
        java.text.SimpleDateFormat(pattern, java.util.Locale.ENGLISH).format(date)

    /** [date] in [pattern] (the history date range, ResultConsumer kind 14). */
    @JvmStatic
    fun formatDate(date: java.util.Date, pattern: String): String = format(date, pattern)

    /** [epochSeconds] in [pattern]. */
    @JvmStatic
    fun formatSeconds(epochSeconds: Long, pattern: String): String = format(java.util.Date(epochSeconds * 1000L), pattern)
}
