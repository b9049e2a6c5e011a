package unnamed

import okhttp3.Address as Endpoint
import okhttp3.Route
import okhttp3.internal.connection.RealConnection as ConnectTarget

interface ConnectPlanner {

    val route: Endpoint

    fun allowsTarget(uri: ConnectTarget): Boolean

    fun allowsRoute(route: Route): Boolean

    interface ConnectPlan {

        fun isConnected(): Boolean

        fun fallback(): ConnectPlan?

        val target: ConnectTarget

        fun cancel()

        fun getResult(): ConnectResult

        fun peekResult(): ConnectResult?

    }

    /**
     * A result always names its plan; nextPlan and throwable stay null unless given.
     */
    data class ConnectResult(
        val plan: ConnectPlan,
        val nextPlan: ConnectPlan? = null,
        val throwable: Throwable? = null
    )

}
