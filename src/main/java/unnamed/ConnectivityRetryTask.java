/*
 * A Runnable that, when run, asks its checker's retry scheduler to try the upload for one backend
 * again, with the attempt number raised by one.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;

/**
 * Critical-section task that schedules the next upload attempt when no network is connected.
 */
public final class ConnectivityRetryTask implements Runnable {
    public final ConnectivityChecker checker;
    public final TransportContext transportContext;
    public final int attempt;

    public ConnectivityRetryTask(ConnectivityChecker checker, TransportContext transportContext, int attempt) {
        this.checker = checker;
        this.transportContext = transportContext;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        // For example, a task built with attempt 2 schedules attempt 3, so the count grows by one
        // with each retry.
        checker.retryScheduler.retry(transportContext, attempt + 1);
    }
}
