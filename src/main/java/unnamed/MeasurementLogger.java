/*
 * Gives each priority, verbose, warn or error, a fixed channel whose three methods differ only in
 * formatting: the bare message, one value after a colon, or two values after commas.
 */
package unnamed;

import android.util.Log;

/**
 * The measurement runtime's logger, one channel per level; it writes to the Android log under "FA".
 */
public final class MeasurementLogger {
    public final Channel verbose = new Channel(Log.VERBOSE);
    public final Channel warning = new Channel(Log.WARN);
    public final Channel errorLog = new Channel(Log.ERROR);

    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        /**
         * A value of 5 with message "count" logs "count: 5"; a null value prints as null.
         */
        public void logWithValue(Object value, String message) {
            Log.println(priority, "FA", message + ": " + value);
        }

        public void logWithValues(Object first, Object second, String message) {
            Log.println(priority, "FA", message + ", " + first + ", " + second);
        }
    }
}
