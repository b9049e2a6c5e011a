/*
 * Stand-ins for the Crashlytics and Firebase Sessions parts AnalyticsSession uses (neither library
 * is served here), under the minified names of the app's build: s6 receives an analytics event
 * (c: name and parameters); b3 is the breadcrumb receiver and xu the event receiver it routes to;
 * vk2 is the sessions' settings made from the app's data (dc) and the background context held by
 * bw3.a.
 */
package unnamed

import android.os.Bundle
import kotlin.coroutines.CoroutineContext

interface s6 {
    fun c(name: String, params: Bundle)
}

typealias b3 = s6

typealias xu = s6

class dc

class bw3(@JvmField val a: Any?)

class vk2(@JvmField val a: dc, @JvmField val b: CoroutineContext)
