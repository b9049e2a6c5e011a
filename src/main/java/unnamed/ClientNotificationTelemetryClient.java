/*
 * Google Play services client that binds to the client-notification telemetry service. The
 * GmsClient base uses the descriptor, start action, minimum APK version and feature list returned
 * here to connect, then calls createServiceInterface to wrap the binder it receives. The same
 * descriptor string is used in three places and must stay identical in each.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class ClientNotificationTelemetryClient extends GmsClient {
    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 253600000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        TelemetryServiceProxy telemetryServiceProxy;
        // A null binder yields no interface instead of a proxy.
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns a local implementation when the service is in the same
        // process. Only an object that is already a TelemetryServiceProxy is reused; otherwise a
        // new proxy wraps the binder for cross-process calls.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientNotificationTelemetryService");
        if (queryLocalInterface instanceof TelemetryServiceProxy) {
            telemetryServiceProxy = (TelemetryServiceProxy) queryLocalInterface;
        } else {
            telemetryServiceProxy = new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientNotificationTelemetryService", 0);
        }
        return telemetryServiceProxy;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return ClientFeatures.telemetryFeatures;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientNotificationTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.notification.service.START";
    }

    public ClientNotificationTelemetryClient(Context context, Looper looper, int i, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedCallbacks, int i2) {
        super(context, looper, i, clientSettings, connectionCallbacks, connectionFailedCallbacks);
    }
}
