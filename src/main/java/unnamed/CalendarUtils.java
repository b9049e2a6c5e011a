/*
 * Returns the start of the current day in UTC by clearing each time field of a UTC calendar.
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Stands for Material's package-private UtcDates.getTodayCalendar().
 */
public final class CalendarUtils {
    /** Today at 00:00:00.000 in UTC. */
    public static Calendar todayUtc() {
        // The calendar is in UTC, so the date kept is the UTC date, whatever the device's time
        // zone.
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today;
    }
}
