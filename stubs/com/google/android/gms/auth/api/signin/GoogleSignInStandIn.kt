/*
 * Stand-in for Google Sign-In and the Firebase Authentication step after it (both need a Google
 * project and Google's servers, neither of which is here). signIn gives the signed-in account's ID
 * token; authenticate turns a token it gave back into the account (id, email, name), or null for
 * an unknown token.
 */
package com.google.android.gms.auth.api.signin

object GoogleSignInStandIn {

    class Account(val id: String, val email: String, val name: String)

    /** The account the user signs in with; null makes sign-in fail (cancelled). */
    @Volatile
    var account: Account? = Account("2000001", "google.user@example.com", "Google User")

    private val tokens = HashMap<String, Account>()

    /** Signs in: the account's ID token, or null when sign-in was cancelled. */
    @Synchronized
    fun signIn(): String? {
        val current = account ?: return null
        val token = "google-id-token-" + current.id
        tokens[token] = current
        return token
    }

    /** The account an ID token belongs to. */
    @Synchronized
    fun authenticate(idToken: String?): Account? = tokens[idToken]
}
