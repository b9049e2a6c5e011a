package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import io.reactivex.rxjava3.core.Observable

/**
 * The network monitor (a Koin single): whether the device is online now, and a stream of that
 * state which starts with the current value and repeats each change.
 */
class NetworkMonitor(context: Context) {

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val connected = ValueSubject(isConnected())

    val connectionState: Observable<Boolean> = connected.distinctUntilChanged()

    /** Loading of a request started on this repository (ResultCallback 1 sets DISPLAY_LOADING). */
    @JvmField
    val loadingState = ValueSubject<LoadingState>()

    init {
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = connected.accept(true)

            override fun onLost(network: Network) = connected.accept(isConnected())
        })
    }

    fun isConnected(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
