/*
 * Declares a contract, without implementation, for planning OkHttp connections: it checks
 * connections and routes against an Address. Its plans can connect, fall back or be cancelled, and
 * each reports a ConnectResult that may carry a next plan or an error.
 */
package unnamed

import okhttp3.Address
import okhttp3.Route
import okhttp3.internal.connection.RealConnection

interface ConnectPlanner {

    val route: Address

    fun allowsTarget(uri: RealConnection): Boolean

    fun allowsRoute(route: Route): Boolean

    interface ConnectPlan {

        fun isConnected(): Boolean

        fun fallback(): ConnectPlan?

        val target: RealConnection

        fun cancel()

        fun getResult(): ConnectResult

        fun peekResult(): ConnectResult?

    }

    data class ConnectResult(
        val plan: ConnectPlan,
        val nextPlan: ConnectPlan? = null,
        val throwable: Throwable? = null
    )

}
