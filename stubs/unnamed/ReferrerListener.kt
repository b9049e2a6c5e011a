package unnamed

/** GetAppsReferrerClient.kt's name for the GetApps referrer library's connection listener. */
typealias ReferrerListener = com.miui.referrer.api.GetAppsReferrerStateListener
