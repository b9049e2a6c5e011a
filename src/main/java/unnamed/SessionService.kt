/*
 * Declares the service lookup, readiness check and reset that subclasses must provide.
 */
package unnamed

import android.os.RemoteException

abstract class SessionService {
    @Throws(RemoteException::class)
    abstract fun getService(): BundleHolder?

    abstract fun isReady(): Boolean

    abstract fun reset()

    companion object
}
