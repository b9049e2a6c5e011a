package unnamed;

import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zzr;

/**
 * Stands for the measurement service client as its send-event runnable uses it.
 */
public abstract class MeasurementClient {
    /** The bound service; null while disconnected. */
    public MeasurementService service;
    public final Object owner;

    protected MeasurementClient(MeasurementRuntime owner) {
        this.owner = owner;
    }

    /** Sends the event (null sends only the app metadata) to the service. */
    public abstract void sendEvent(MeasurementService service, zzbh eventParams, zzr metadata);

    /** Marks the connection as just used. */
    public abstract void onServiceUsed();
}
