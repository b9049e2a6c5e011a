package unnamed

import android.content.Context
import android.util.Log
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.heartbeatinfo.HeartBeatConsumer
import com.google.firebase.inject.Provider
import com.google.firebase.platforminfo.UserAgentPublisher
import java.util.concurrent.Executor

// Library internals that the library branches of ActionDispatcher, CallbackDispatcher2 and
// EventDispatcher use and that no served library makes public: firebase-common's heart-beat
// controller (private constructor), Firebase Crashlytics' analytics hookup (Crashlytics is not a
// dependency) and datatransport's uploader (private metrics store).

/** firebase-common's heart-beat controller, as its component factory builds it. */
class ComponentController(
    val context: Context,
    val persistenceKey: String,
    val consumers: Set<HeartBeatConsumer>,
    val userAgentPublisher: Provider<UserAgentPublisher>,
    val executor: Executor,
)

/** Crashlytics' breadcrumb handler: takes one breadcrumb text. */
interface BreadcrumbHandler {
    fun handleBreadcrumb(breadcrumb: String)
}

/** Crashlytics' breadcrumb source: hands its breadcrumbs to the registered handler. */
interface BreadcrumbSource {
    fun register(handler: BreadcrumbHandler)
}

/** The breadcrumb source before analytics is available: drops the handler. */
class DisabledBreadcrumbSource : BreadcrumbSource {
    override fun register(handler: BreadcrumbHandler) {
    }
}

/** The breadcrumb source fed by analytics events. */
class CrashlyticsBreadcrumbs : BreadcrumbSource {
    var handler: BreadcrumbHandler? = null

    override fun register(handler: BreadcrumbHandler) {
        this.handler = handler
    }
}

/** The analytics connector as Crashlytics wraps it. */
class AnalyticsConnectorWrapper(val analyticsConnector: AnalyticsConnector)

/** Logs Crashlytics-origin analytics events through the wrapped connector. */
class AnalyticsBridge(val connectorWrapper: AnalyticsConnectorWrapper)

/**
 * Crashlytics' analytics hookup: the breadcrumb handlers waiting for analytics, and the breadcrumb
 * source and event bridge once the analytics connector is available.
 */
class CrashlyticsController {
    val pendingBreadcrumbs = ArrayList<BreadcrumbHandler>()
    var breadcrumbs: BreadcrumbSource = DisabledBreadcrumbSource()
    var analyticsBridge: AnalyticsBridge? = null
}

/** Crashlytics' logger (tag FirebaseCrashlytics). */
class AppLogger {
    fun debug(message: String) {
        if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, message)
    }

    fun warn(message: String, error: Throwable?) {
        Log.w(TAG, message, error)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"

        @JvmStatic
        val instance = AppLogger()
    }
}

/** datatransport's uploader, as far as its metrics-reset critical section reads it. */
class ClientMetricsUploader(val clientHealthMetricsStore: ClientHealthMetricsStore)
