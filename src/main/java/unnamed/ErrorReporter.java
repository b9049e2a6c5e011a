package unnamed;

import android.util.Log;

/**
 * Reports an error message to the Android log; the caller goes on and returns its fallback.
 */
public final class ErrorReporter {
    public static void report(String message) {
        Log.e("ErrorReporter", message);
    }
}
