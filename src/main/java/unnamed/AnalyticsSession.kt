package unnamed

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext

class AnalyticsSession(var primary: Any?, var secondary: Any?) : Flow<Any?>, Provider<Any>, AnalyticsConnectorListener {

    constructor() : this(null, null)

    /** The "clx" receiver (primary) and the breadcrumb receiver (secondary) under the names Crashlytics' hookup sets. */
    var source: Any?
        get() = primary
        set(value) { primary = value }

    var sink: Any?
        get() = secondary
        set(value) { secondary = value }

    override fun onMessageTriggered(id: Int, extras: Bundle?) = onEvent(id, extras ?: Bundle())

    override fun get(): Any {
        return SessionsSettings((primary as Provider<*>).get() as SessionsAppInfo, ((secondary as InstanceHolder).instance as CoroutineContext))
    }

    /** The upstream flow's values; an upstream failure goes to the catch action held in secondary. */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val action = secondary as suspend FlowCollector<Any?>.(Throwable) -> Unit
        (primary as Flow<Any?>).catch { handleOrReturnException -> action(this, handleOrReturnException) }.collect(collector)
    }


    /** Logs the received analytics message and forwards the named event to the matching receiver. */
    fun onEvent(origin: Int, extras: Bundle) {
        val logMessage = java.lang.String.format(
            Locale.US, "Analytics listener received message. ID: %d, Extras: %s", origin, extras
        )
        // The message is always formatted, but it is only written when verbose logging is enabled
        // for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", logMessage, null)
        }
        // Events without a name are ignored.
        val name = extras.getString("name") ?: return
        var params = extras.getBundle("params")
        // A missing params bundle becomes empty, so the "_o" lookup and the receiver always get a
        // non-null Bundle.
        if (params == null) {
            params = Bundle()
        }
        val appId = params.getString("_o")

        // Only "clx" routes to primary. Any other value, including absent, goes to secondary.
        val receiver: AnalyticsEventReceiver? = if ("clx" == appId) {
            primary as AnalyticsEventReceiver?
        } else {
            secondary as AnalyticsEventReceiver?
        }
        receiver?.onEvent(name, params)
    }
}
