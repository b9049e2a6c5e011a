package unnamed;

import com.google.android.gms.common.util.Clock;

import java.util.ArrayDeque;

/**
 * Stands for the measurement service component: it sends the trigger broadcasts to the packages
 * queued for them.
 */
public abstract class MeasurementService extends WorkerComponent {
    public final MeasurementHost appHolder;
    public final ArrayDeque<String> pendingTriggerPackages = new ArrayDeque<>();
    public long lastTriggerBroadcastTime;

    protected MeasurementService(MeasurementHost appHolder) {
        this.appHolder = appHolder;
    }

    public abstract WorkerComponent scheduler();

    public abstract Clock clock();

    public abstract MeasurementLogger logger();

    /** Schedules the next trigger broadcast while packages are queued. */
    public abstract void scheduleNextTrigger();
}
