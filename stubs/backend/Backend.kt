/*
 * Stand-in for the app's own server, which cannot be had here: the JSON API under the app's
 * base-URL setting (accounts and sessions, wallet, bets, history, content, referral, check-in),
 * the APK download and the error tracker's log.php. It keeps everything in memory and answers from
 * that state and the request, on a loopback port that tests and the start command open.
 */
package backend

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

object Backend {

    private var server: HttpServer? = null

    /** The data of the running stand-in; a new start begins with a fresh one. */
    var state = BackendState()
        private set

    /** The base URL the app's setting must point at, ending in "/"; empty while stopped. */
    var baseUrl = ""
        private set

    /** Starts the stand-in on [port] (0 picks a free one) and returns its base URL. */
    @Synchronized
    fun start(port: Int = 0): String {
        stop()
        state = BackendState()
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        baseUrl = "http://127.0.0.1:${http.address.port}/"
        val router = BackendRouter(state, baseUrl)
        http.createContext("/") { exchange ->
            exchange.use {
                val body = it.requestBody.readBytes().toString(Charsets.UTF_8)
                val reply = router.handle(it.requestMethod, it.requestURI.rawPath, it.requestURI.rawQuery,
                    it.requestHeaders.getFirst("Authorization"), body)
                it.responseHeaders.add("Content-Type", reply.contentType)
                it.sendResponseHeaders(reply.status, reply.body.size.toLong())
                it.responseBody.write(reply.body)
            }
        }
        http.start()
        server = http
        return baseUrl
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        baseUrl = ""
    }

    /** Closes the server for maintenance (every call but the maintenance info answers 503), or opens it. */
    fun setClosed(closed: Boolean) {
        state.closed = closed
    }

    /** Makes [version] the latest app version; [forced] also makes it the lowest one allowed. */
    fun setLatestVersion(version: String, forced: Boolean) {
        state.latestVersion = version
        if (forced) state.forceUpdateVersion = version
    }

    /** Adds a user who can log in at once, with [balance] already in the wallet. */
    fun addUser(username: String, password: String, balance: Double = 0.0, referrer: String? = null): String {
        val member = state.register(username, "", username, password, null, null, referrer, "MYR")
        member.balance = balance
        return member.username
    }

    fun balanceOf(username: String): Double? = state.members.firstOrNull { it.username == username }?.balance

    /** Moves the stand-in's clock by whole days (for draw dates and daily check-in). */
    fun advanceDays(days: Int) {
        state.dayOffset += days
    }

    /** The OTP last sent to a reference id (mobile number); the SMS itself goes nowhere. */
    fun otpFor(referenceId: String): String? = state.otps[referenceId]

    /** The password a reset last set for a mobile number (dial code and number). */
    fun resetPasswordFor(mobile: String): String? = state.resetPasswords[mobile]

    /** Every body log.php received, oldest first. */
    fun errorLogs(): List<Map<String, Any?>> = state.errorLogs
}
