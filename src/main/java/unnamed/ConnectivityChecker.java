package unnamed;

import android.content.Context;

import com.google.android.datatransport.runtime.TransportContext;

/**
 * Stands for datatransport's Uploader (transport-runtime internals): what one upload attempt of
 * {@link ConnectivityCheckTask} needs.
 */
public abstract class ConnectivityChecker {
    public final Context context;
    public final TaskScheduler scheduler;
    public final StatusListener listener;
    public final RetryScheduler retryScheduler;

    protected ConnectivityChecker(Context context, TaskScheduler scheduler, StatusListener listener, RetryScheduler retryScheduler) {
        this.context = context;
        this.scheduler = scheduler;
        this.listener = listener;
        this.retryScheduler = retryScheduler;
    }

    /** Uploads the pending events of the given backend on a connected network. */
    public abstract void check(TransportContext transportContext, int attempt);
}
