package unnamed

import android.content.SharedPreferences
import com.evneren.errortracker.ErrorLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object ErrorLogStorage {
   lateinit var prefs: SharedPreferences
   @JvmField
   var debugLogging: Boolean = false
   @JvmField
   var initialized: Boolean = false

   @JvmStatic
   fun loadErrorLogs(): ArrayList<ErrorLog> {
      // Before init, this logs and returns an empty list instead of reading the lateinit prefs.
      if (!initialized) {
         ErrorLogger.log(15, "StorageManager is not initialized. Call init() first.", null, false)
         return ArrayList()
      }

      var list = ArrayList<ErrorLog>()
      val json = prefs.getString("error_log_list", "")
      // A missing or empty stored value yields an empty list.
      if (json != null && json.length != 0) {
         // An anonymous subclass keeps the ArrayList<ErrorLog> type argument recoverable at
         // runtime.
         val type = (object : TypeToken<ArrayList<ErrorLog>>() {}).type
         list = Gson().fromJson(json, type)
      }

      ErrorLogger.log(7, "Loaded error list: " + list, null, debugLogging)
      return list
   }

   /** Adds [errorLog] to the stored list; it stays there until log.php has taken it. */
   @JvmStatic
   fun saveErrorLog(errorLog: ErrorLog) {
      if (!initialized) {
         ErrorLogger.log(15, "StorageManager is not initialized. Call init() first.", null, false)
         return
      }
      val list = loadErrorLogs()
      list.add(errorLog)
      // commit, not apply: an error logged on the way to a crash must be on disk before the process ends.
      prefs.edit().putString("error_log_list", Gson().toJson(list)).commit()
      ErrorLogger.log(7, "Saved error: " + errorLog, null, debugLogging)
   }
}
