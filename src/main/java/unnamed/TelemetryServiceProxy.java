package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stands for Play services' obfuscated binder proxy of the client-notification telemetry service.
 */
public class TelemetryServiceProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int kind;

    public TelemetryServiceProxy(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
