package unnamed

/**
 * Stand-in for the GetApps referrer library's connection listener (the library is not served).
 */
interface ReferrerListener {
    /** The service connection is set up; responseCode 0 is OK. */
    fun onGetAppsReferrerSetupFinished(responseCode: Int)

    fun onGetAppsServiceDisconnected()
}
