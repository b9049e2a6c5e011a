/*
 * Binder callback that receives upload batches from the measurement service, logs how many
 * arrived, and hands them to a waiting thread through a shared AtomicReference.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzoq;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadBatchesCallback extends BinderStub {
    public final AtomicReference resultHolder;
    public final MeasurementServiceClient owner;

    public UploadBatchesCallback(MeasurementServiceClient owner, AtomicReference resultHolder) {
        super("com.google.android.gms.measurement.internal.IUploadBatchesCallback");
        this.resultHolder = resultHolder;
        this.owner = owner;
    }

    @Override
    public final void onUploadBatches(zzoq payload) {
        AtomicReference local = this.resultHolder;
        synchronized (local) {
            AppMeasurementLogger logger = ((AppMeasurementImpl) owner.appMeasurement).logger;
            AppMeasurementImpl.checkInitialized(logger);
            logger.infoLogger.log(payload.zza.size(), "[sgtm] Got upload batches from service. count");
            // The payload is set before notifyAll, and both happen under the reference's monitor,
            // so a thread woken from waiting on it sees the payload.
            local.set(payload);
            local.notifyAll();
        }
    }
}
