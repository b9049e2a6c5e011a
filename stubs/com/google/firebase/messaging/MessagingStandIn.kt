/*
 * Stand-in for Firebase Cloud Messaging's token service (FirebaseMessaging.getToken needs a
 * Firebase project and Google's servers, neither of which is here). It hands out this install's
 * push token, made here once, as a completed Task, the way getToken answers.
 */
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import java.util.UUID

object MessagingStandIn {

    /** This install's token; null until the first getToken. */
    @Volatile
    var token: String? = null

    /** While set, getToken fails as it does when the service cannot be reached. */
    @Volatile
    var unreachable = false

    @JvmStatic
    fun getInstance(): MessagingStandIn = this

    @Synchronized
    fun getToken(): Task<String> {
        if (unreachable) return Tasks.forException(IOException("The messaging service cannot be reached"))
        val current = token ?: UUID.randomUUID().toString().replace("-", "").also { token = it }
        return Tasks.forResult(current)
    }
}
