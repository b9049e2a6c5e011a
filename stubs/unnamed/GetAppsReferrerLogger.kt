package unnamed

import android.util.Log

/**
 * Stand-in for the GetApps referrer library's logger (the library is not served): writes to the
 * Android log.
 */
object GetAppsReferrerLogger {
    private const val TAG = "GetAppsReferrer"

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }
}
