/*
 * Stand-in for the remote-config service the app reads its startup config from (Firebase Remote
 * Config needs a Firebase project and the network, neither of which is here). It answers from its
 * own values: one JSON value per key, as the console would publish them. The start command and the
 * tests point the error tracker's endpoint ("error_log") at the backend stand-in.
 */
package com.google.firebase.remoteconfig

import java.io.IOException

object RemoteConfigStandIn {

    private val values = linkedMapOf(
        "error_log" to """{"endpoint":"http://localhost:8080/","credential":"hope4d-error-log"}"""
    )

    /** While set, a fetch fails as it does when the service cannot be reached. */
    @Volatile
    var unreachable = false

    @Synchronized
    fun setValue(key: String, json: String) {
        values[key] = json
    }

    /** Points the error tracker at [endpoint] (its log.php is posted there). */
    fun setErrorLogEndpoint(endpoint: String, credential: String = "hope4d-error-log") {
        setValue("error_log", """{"endpoint":"$endpoint","credential":"$credential"}""")
    }

    /** Fetches and activates the values: all of them as one JSON object, key to value. */
    @Synchronized
    fun fetchAndActivate(): String {
        if (unreachable) {
            throw IOException("The remote-config service cannot be reached")
        }
        return values.entries.joinToString(",", "{", "}") { (key, value) -> "\"$key\":$value" }
    }
}
