/*
 * Runnable that asks the measurement service for user properties, leaves the answer in a shared
 * AtomicReference, and then wakes a thread waiting on it. Every path stores a value: the service's
 * result, or an empty list when no service is connected or a RemoteException occurs. The whole run
 * holds the reference's monitor, so the waiter sees only a finished value.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzr;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesFetcher implements Runnable {
    public final AtomicReference lock;
    public final String packageName;
    public final String propertyName;
    public final zzr appMetadata;
    public final boolean includeInternal;
    public final MeasurementServiceClient owner;

    public UserPropertiesFetcher(MeasurementServiceClient owner, AtomicReference atomicReference, String str, String str2, zzr zzr, boolean z) {
        this.lock = atomicReference;
        this.packageName = str;
        this.propertyName = str2;
        this.appMetadata = zzr;
        this.includeInternal = z;
        this.owner = owner;
    }

    @Override
    public final void run() {
        Object userProperties;
        synchronized (this.lock) {
            try {
                MeasurementServiceClient owner = this.owner;
                ServiceProxy service = owner.service;
                if (service == null) {
                    AppMeasurementLogger logger = ((AppMeasurementImpl) owner.appMeasurement).logger;
                    AppMeasurementImpl.checkInitialized(logger);
                    logger.warnLogger.log("(legacy) Failed to get user properties; not connected to service", null, this.packageName, this.propertyName);
                    // The empty list gives the waiter a usable, non-null result even when no
                    // service is connected.
                    this.lock.set(Collections.emptyList());
                } else {
                    if (TextUtils.isEmpty(null)) {
                        userProperties = service.getUserPropertiesFromService(this.packageName, this.propertyName, this.includeInternal, this.appMetadata);
                    } else {
                        userProperties = service.getUserPropertiesLegacy(null, this.packageName, this.propertyName, this.includeInternal);
                    }
                    this.lock.set(userProperties);
                    // flush runs on the owner only after a successful fetch; the failure paths
                    // skip it.
                    owner.flush();
                }
            } catch (RemoteException e) {
                AppMeasurementLogger logger2 = ((AppMeasurementImpl) this.owner.appMeasurement).logger;
                AppMeasurementImpl.checkInitialized(logger2);
                logger2.warnLogger.log("(legacy) Failed to get user properties; remote exception", null, this.packageName, e);
                this.lock.set(Collections.emptyList());
            } finally {
                // notify in finally wakes a waiting thread on every path, including after a
                // RemoteException, but it wakes only one thread, not all.
                this.lock.notify();
            }
        }
    }
}
