package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzr;

import java.util.List;

/**
 * The calls of the bound measurement service that read user properties.
 */
public interface ServiceProxy {
    List getUserPropertiesFromService(String packageName, String propertyName, boolean includeInternal, zzr appMetadata) throws RemoteException;

    List getUserPropertiesLegacy(String appId, String packageName, String propertyName, boolean includeInternal) throws RemoteException;
}
