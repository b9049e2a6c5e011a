package unnamed

import android.os.Bundle
import android.util.Log
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class AnalyticsSession(var primary: Any?, var secondary: Any?) : g01<Any?>, sv0<Any> {

    constructor() : this(null, null)

    override fun get(): Any {
        return vk2((primary as wf2).get() as dc, ((secondary as bw3).a as CoroutineContext))
    }

    override suspend fun f(collector: h01<Any?>) {
        val handleOrReturnException = dg0.g(primary as g01<Any?>, collector)
        if (handleOrReturnException != null) {
            (secondary as uw2.a.a).b(collector, handleOrReturnException)
        }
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
        val receiver: s6? = if ("clx" == appId) {
            primary as b3?
        } else {
            secondary as xu?
        }
        receiver?.c(name, params)
    }
}
