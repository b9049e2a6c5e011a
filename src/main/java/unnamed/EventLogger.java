package unnamed;

import android.util.Log;

/**
 * The service client's logger; verbose output goes to the Android log under "FA".
 */
public final class EventLogger {
    public final Channel verbose = new Channel(Log.VERBOSE);
    public final Channel error = new Channel(Log.ERROR);

    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logWith(Throwable error, String message) {
            Log.println(priority, "FA", message + ": " + error);
        }
    }
}
