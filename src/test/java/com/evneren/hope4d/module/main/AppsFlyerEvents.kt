package com.evneren.hope4d.module.main

import android.content.Context
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Records the events the app hands to the AppsFlyer SDK (its one logEvent), in place of sending
 * them.
 */
@Implements(className = "com.appsflyer.internal.AFb1vSDK", isInAndroidSdk = false)
class AppsFlyerEvents {

    @Implementation
    fun logEvent(context: Context, name: String, values: Map<String, Any?>?) {
        events += name to values.orEmpty()
    }

    companion object {
        val events = mutableListOf<Pair<String, Map<String, Any?>>>()
    }
}
