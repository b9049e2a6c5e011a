/*
 * Scheduled task with two jobs picked by mode, with owner cast to match. Mode 0 disconnects an
 * idle remote service client. Any other mode sends at most one queued trigger notification
 * broadcast and then calls scheduleNextTrigger.
 */
package unnamed;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public final class DelayedTaskRunnable extends ScheduledTask {
    public final int mode;
    public final WorkerComponent owner;

    public DelayedTaskRunnable(WorkerComponent component, WorkerComponent parent, int mode) {
        super(parent);
        this.mode = mode;
        this.owner = component;
    }

    @Override // unnamed.ScheduledTask
    public final void execute() {
        switch (mode) {
            case 0:
                RemoteServiceClient client = (RemoteServiceClient) this.owner;
                // checkOnWorkerThread comes first in both modes, so execute has to be called on
                // the worker thread; disconnect is only attempted while the client reports itself
                // connected.
                client.checkOnWorkerThread();
                if (client.isConnected()) {
                    MeasurementLogger logger = ((MeasurementHost) client.host).logger;
                    MeasurementHost.ensureInitialized(logger);
                    logger.verbose.log("Inactivity, disconnecting from the service");
                    client.disconnect();
                }
                break;
            default:
                MeasurementService service = (MeasurementService) this.owner;
                service.scheduler().checkOnWorkerThread();
                // Only one package is taken per run; when the queue yields null, nothing is sent
                // but scheduleNextTrigger still runs.
                String packageName = (String) service.pendingTriggerPackages.pollFirst();
                if (packageName != null) {
                    // getClass here only fails fast on a null clock. The timestamp comes from
                    // elapsedRealtime, which counts from boot and is not affected by wall-clock
                    // changes.
                    service.clock().getClass();
                    service.lastTriggerBroadcastTime = SystemClock.elapsedRealtime();
                    service.logger().verbose.logWithValue(packageName, "Sending trigger URI notification to app");
                    Intent intent = new Intent();
                    intent.setAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    intent.setPackage(packageName);
                    Context context = service.appHolder.context;
                    // On API 34 and above the intent is sent with BroadcastOptions prepared by
                    // BroadcastOptionsHelper; older releases use a plain sendBroadcast to the same
                    // package.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        BroadcastHelper.sendWithOptions(context, intent, BroadcastOptionsHelper.configure(BroadcastOptions.makeBasic()).toBundle());
                    } else {
                        context.sendBroadcast(intent);
                    }
                }
                service.scheduleNextTrigger();
                break;
        }
    }
}
