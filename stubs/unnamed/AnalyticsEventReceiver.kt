/*
 * Stand-ins for the Crashlytics and Firebase Sessions parts AnalyticsSession uses (neither library
 * is served here): AnalyticsEventReceiver takes an analytics event (name and parameters), both for
 * the "clx" receiver and the breadcrumb receiver; SessionsSettings is the sessions' settings made
 * from the app's data (SessionsAppInfo) and the background context an InstanceHolder holds.
 */
package unnamed

import android.os.Bundle
import kotlin.coroutines.CoroutineContext

interface AnalyticsEventReceiver {
    fun onEvent(name: String, params: Bundle)
}

class SessionsAppInfo

class InstanceHolder(@JvmField val instance: Any?)

class SessionsSettings(@JvmField val appInfo: SessionsAppInfo, @JvmField val backgroundContext: CoroutineContext)
