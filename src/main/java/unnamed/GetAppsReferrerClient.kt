/*
 * Holds a client for a referrer service reached through Android service binding. The inner
 * ReferrerServiceConnection stores the binder interface in service, marks the state connected and
 * reports to its listener. getService can query only after that callback has run with connection
 * set. A RemoteException or a disconnect moves the state back to 0, and reset moves it to closed
 * and unbinds. The outer client and the inner connection share connectionState and service.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import com.miui.referrer.api.GetAppsReferrerStateListener
import java.util.Objects

class GetAppsReferrerClient(context: Context) : SessionService() {
    @JvmField
    val appContext: Context = context.applicationContext

    // 0 = disconnected, 2 = connected, 3 = closed
    @JvmField
    var connectionState = 0

    @JvmField
    var connection: ReferrerServiceConnection? = null

    @JvmField
    var service: GetAppsReferrerService? = null

    override fun reset() {
        // The state becomes closed before unbinding, so isReady turns false at once. service is
        // cleared even when no connection was ever set.
        connectionState = 3
        if (connection != null) {
            GetAppsReferrerLogger.info("Unbinding from service.")
            appContext.unbindService(connection!!)
            connection = null
        }
        service = null
    }

    @Throws(RemoteException::class)
    override fun getService(): ReferrerDetails? {
        if (isReady()) {
            val bundle = Bundle()
            // The request bundle carries this app's package name under "package_name".
            bundle.putString("package_name", appContext.packageName)
            return try {
                // A null reply becomes a NullPointerException from requireNonNull, which the catch
                // below does not handle, so the state stays connected.
                ReferrerDetails(Objects.requireNonNull(service!!.getReferrerBundle(bundle)))
            } catch (e: RemoteException) {
                GetAppsReferrerLogger.warn("RemoteException getting GetApps referrer information")
                // The state drops to disconnected, but service and connection are kept so reset
                // can still unbind. The exception is then rethrown to the caller.
                connectionState = 0
                throw e
            }
        }
        ThrowHelper.throwIllegalState("Service not connected. Please start a connection before using the service.")
        return null
    }

    override fun isReady(): Boolean {
        return connectionState == 2 && service != null && connection != null
    }

    companion object {}

    inner class ReferrerServiceConnection(@JvmField val listener: GetAppsReferrerStateListener) :
        ServiceConnection {
        override fun onServiceConnected(
            name: ComponentName,
            binder: IBinder
        ) {
            GetAppsReferrerLogger.info("GetApps Referrer service connected.")
            // A non-null local interface means the service lives in the same process and can be
            // used directly. Otherwise calls go through a Proxy wrapping the binder.
            val localInterface = binder.queryLocalInterface(
                "com.miui.referrer.IGetAppsReferrerService"
            )
            val referrerService: GetAppsReferrerService
            if (localInterface != null && localInterface is GetAppsReferrerService) {
                referrerService = localInterface
            } else {
                val proxy = GetAppsReferrerService.Stub.Proxy()
                referrerService = proxy
                proxy.remote = binder
            }
            service = referrerService
            connectionState = 2
            // The state is already 2 when the listener hears 0, so the listener can call
            // getService straight away.
            listener.onGetAppsReferrerSetupFinished(0)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            GetAppsReferrerLogger.warn("GetApps Referrer service disconnected.")
            // connection is kept, so a later reset still unbinds it.
            service = null
            connectionState = 0
            listener.onGetAppsServiceDisconnected()
        }

    }
}
