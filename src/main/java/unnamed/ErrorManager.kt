package unnamed

import com.evneren.errortracker.ErrorLog
import com.evneren.errortracker.TrackerConfig
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.HttpException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The error tracker (com.evneren.errortracker): set up by ActionConsumer2.run from the startup
 * config, it keeps each logged error in ErrorLogStorage and sends the stored ones one at a time to
 * `log.php` on ErrorReportConfig.baseUrl. A sent entry is removed and the next one goes
 * (ErrorLogSendCallback); a failed upload keeps it for the next start.
 */
object ErrorManager {

    @JvmField
    var config: TrackerConfig = TrackerConfig("", "", "", "", false)

    @JvmField
    var initialized: Boolean = false

    private var watching = false

    /** Sends entry [attempt] of [logs]; its callback sends the next one once it went through. */
    @JvmStatic
    fun sendErrors(attempt: Int, logs: ArrayList<ErrorLog>) {
        if (attempt >= logs.size) {
            return
        }
        val errorLog = logs[attempt]
        val callback = ErrorLogSendCallback(errorLog, attempt, logs)
        Single.fromCallable {
            val api = ServiceFactory.create(ErrorReportConfig.ErrorLogApi::class.java, ErrorReportConfig.baseUrl ?: "", 60L)
            val response = api.uploadLog(errorLog).execute()
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            true
        }
            .subscribeOn(Schedulers.io())
            .subscribe({ callback(it) }, ResultCallback(0, callback))
    }

    /** Keeps [throwable] as an ErrorLog and, once the tracker is set up, sends it. */
    @JvmStatic
    fun log(throwable: Throwable) {
        val errorLog = ErrorLog(
            config.packageId,
            config.appVersion,
            config.credential,
            throwable.toString(),
            throwable.stackTraceToString(),
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        )
        ErrorLogStorage.saveErrorLog(errorLog)
        if (initialized) {
            sendErrors(0, arrayListOf(errorLog))
        }
    }

    /** Logs every uncaught exception before the previous handler ends the process. */
    @JvmStatic
    fun watchUncaughtErrors() {
        if (watching) {
            return
        }
        watching = true
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            log(throwable)
            previous?.uncaughtException(thread, throwable)
        }
    }
}
