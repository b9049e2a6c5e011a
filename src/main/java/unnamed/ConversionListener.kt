/*
 * Receives the AppsFlyer SDK's attribution callbacks and writes each payload or error text to the
 * debug log under one tag; nothing is stored or passed on.
 */
package unnamed

import android.util.Log
import com.appsflyer.AppsFlyerConversionListener

/** Hears AppsFlyer's install attribution for the app; it only logs what arrives. */
class ConversionListener : AppsFlyerConversionListener {

    /**
     * Nullable payloads are not checked, because a string template prints a null map or error as
     * "null".
     */
    override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
        Log.d(TAG, "Conversion data: $data")
    }

    override fun onConversionDataFail(error: String?) {
        Log.d(TAG, "Conversion data failed: $error")
    }

    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
        Log.d(TAG, "App open attribution: $data")
    }

    override fun onAttributionFailure(error: String?) {
        Log.d(TAG, "Attribution failed: $error")
    }

    private companion object {
        const val TAG = "AppsFlyer"
    }
}
