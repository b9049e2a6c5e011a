/*
 * Stand-in for Facebook Login and its Graph "me" request (the real SDK needs a Facebook app id and
 * Facebook's servers, neither of which is here). Signing in answers the Graph callback with the
 * account set here ({"id", "name", "email"}), or with null when the user cancels (account null).
 */
package com.facebook.login

import com.facebook.GraphRequest
import org.json.JSONObject

object LoginStandIn {

    @Volatile
    var account: JSONObject? = JSONObject().put("id", "1000001").put("name", "Facebook User").put("email", "facebook.user@example.com")

    /** Signs in and hands the account's "me" fields to [callback]. */
    fun logIn(callback: GraphRequest.GraphJSONObjectCallback) {
        callback.onCompleted(account, null)
    }
}
