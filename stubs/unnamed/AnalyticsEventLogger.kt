/*
 * Stand-in for Crashlytics' analytics event logger (firebase-crashlytics is not served here):
 * logEvent logs one event bundle; AnalyticsLoggerProxy passes its events to the logger it holds.
 * SelectionAction.logEvent is that forwarding.
 */
package unnamed

import android.os.Bundle

interface AnalyticsEventLogger {
    fun logEvent(bundle: Bundle?)
}

class AnalyticsLoggerProxy(@JvmField val logger: AnalyticsEventLogger)
