/*
 * Handles the result of sending one error log. On success it removes that log from the list kept
 * in shared preferences and asks ErrorManager to continue with attempt + 1 and the same pending
 * list. On failure it only logs, so the stored entry stays for a later attempt.
 */
package unnamed

import com.evneren.errortracker.ErrorLog
import com.google.gson.Gson

class ErrorLogSendCallback( val errorLog: ErrorLog, val attempt: Int, val pendingLogs: ArrayList<ErrorLog>) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {

        ErrorLogger.log(5, errorLog.errorMessage + "[$attempt]", "jordan", true)

        if (success) {
            if (!ErrorLogStorage.initialized) {
                ErrorLogger.log(15, "StorageManager is not initialized. Call init() first.", null, false)
            } else {
                val editor = ErrorLogStorage.prefs.edit()
                // Filtering by equality removes every stored entry equal to this log, not just
                // one.
                val remainingLogs = ErrorLogStorage.loadErrorLogs().filter { it != errorLog }
                editor.putString("error_log_list", Gson().toJson(remainingLogs))
                ErrorLogger.log(7, "Removed $errorLog from error list", null, ErrorLogStorage.debugLogging)
                editor.apply()
            }

            ErrorLogger.log(7, "Error log sent and removed: $errorLog", null, ErrorManager.config.showLog)
            // The chain continues even when storage was not initialized and nothing was removed.
            ErrorManager.sendErrors(attempt + 1, pendingLogs)
        } else {
            ErrorLogger.log(7, "Error log failed to send: $errorLog", null, ErrorManager.config.showLog)
        }
    }
}
