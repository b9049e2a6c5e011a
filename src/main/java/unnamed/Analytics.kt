package unnamed

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.evneren.hope4d.common.data.AppsFlyerData

/**
 * Logs the app's analytics events to AppsFlyer (a Koin single). log and logEvent are one.
 */
open class Analytics(context: Context) {

    private val context: Context = context.applicationContext

    fun logEvent(data: AppsFlyerData) {
        AppsFlyerLib.getInstance().logEvent(context, data.eventName, data.eventParameter)
    }

    fun log(data: AppsFlyerData) = logEvent(data)
}
