package unnamed

import android.util.Log

/**
 * The error tracker's log: prints [message] at [priority] under [tag] when [show] is set (the
 * tracker's showLog).
 */
object ErrorLogger {

    @JvmStatic
    fun log(priority: Int, message: String?, tag: String?, show: Boolean) {
        if (show) {
            Log.println(priority.coerceIn(Log.VERBOSE, Log.ASSERT), tag ?: "ErrorTracker", message ?: "null")
        }
    }
}
