/*
 * Sends one measurement event to the host's service when run. If the host has no service, the
 * event is logged as discarded and dropped. Otherwise it is sent with its metadata, and the host
 * is told the service was used.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zzr;

public final class EventDispatchTask implements Runnable
{
    public EventDispatchTask(final MeasurementClient host, final zzr metadata, final boolean sendToService, final zzbh eventParams) {
        this.metadata = metadata;
        this.sendToService = sendToService;
        this.eventParams = eventParams;
        this.host = host;
    }
    
    @Override
    public final void run() {
        final MeasurementService service = host.service;
        if (service == null) {
            final MeasurementLogger logger = ((MeasurementRuntime)host.owner).logger;
            // The logger must be checked as initialized before anything is logged through it.
            MeasurementRuntime.checkInitialized(logger);
            logger.errorLog.log("Discarding data. Failed to send event to service");
            return;
        }
        // When sendToService is true, the event parameters are replaced by null, so only the
        // metadata goes with the call.
        host.sendEvent(service, this.sendToService ? null : this.eventParams, this.metadata);
        host.onServiceUsed();
    }
    
    public final zzbh eventParams;
    public final MeasurementClient host;
    public final zzr metadata;
    public final boolean sendToService;
}
