package unnamed;

import android.util.Log;

/**
 * Outlined error logging: writes the message to the Android log at error level.
 */
public final class Logger {
    public static void error(String message) {
        Log.e("Logger", message);
    }
}
