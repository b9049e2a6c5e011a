package unnamed

import android.content.Context

/**
 * The analytics tracker the view models log to (a Koin single): the Analytics logger (log and
 * logEvent send an AppsFlyer event) with the stored session, whose currency and user the events
 * carry. session and currencyProvider are the same CmsRepository.
 */
class AnalyticsTracker(context: Context, @JvmField val session: CmsRepository) : Analytics(context) {

    @JvmField
    val currencyProvider: CmsRepository = session

    /** The stored session under the name the order-history event reads it by. */
    val currencyHolder: CmsRepository get() = session

    /** Sends an AppsFlyer event (logEvent). */
    fun track(data: com.evneren.hope4d.common.data.AppsFlyerData) = logEvent(data)
}
