package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the form content type, JSON accept and basic authorization headers to every request.
 */
class AuthHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // addHeader appends, so any existing header with the same name is kept alongside.
        val newRequest = request.newBuilder().addHeader(
            "Content-Type", "application/x-www-form-urlencoded").addHeader(
            "Accept", "application/json")
            .addHeader("Authorization", "Basic " + CredentialStore.credential)
            .method(request.method, request.body).build()
        return chain.proceed(newRequest)
    }
}
