package unnamed;

import android.util.Log;

/**
 * The measurement logger, one channel per level; it writes to the Android log under "FA".
 */
public final class AppMeasurementLogger {
    public final Channel infoLogger = new Channel(Log.INFO);
    public final Channel warnLogger = new Channel(Log.WARN);

    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(Object value, String message) {
            Log.println(priority, "FA", message + ": " + value);
        }

        public void log(String message, Object first, Object second, Object third) {
            Log.println(priority, "FA", message + ", " + first + ", " + second + ", " + third);
        }
    }
}
