package com.miui.referrer.api

/**
 * Stand-in for the connection listener of Xiaomi's GetApps referrer library (the library is not
 * served). The real AppsFlyer SDK implements it; the tree's GetApps client calls it.
 */
interface GetAppsReferrerStateListener {
    /** The service connection is set up; responseCode 0 is OK. */
    fun onGetAppsReferrerSetupFinished(responseCode: Int)

    fun onGetAppsServiceDisconnected()
}
