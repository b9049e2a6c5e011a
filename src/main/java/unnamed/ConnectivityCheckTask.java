/*
 * Makes one attempt at a connectivity-gated check for a transport context. run first posts a task
 * built from the checker's listener and then looks at the active network. When connected it calls
 * check at once; otherwise it posts a retry task. A SchedulerException instead leads to a later
 * retry with the count raised by one, and the fallback runs when run ends.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.TransportContext;

import java.util.Objects;

public final class ConnectivityCheckTask implements Runnable {
    public final ConnectivityChecker manager;
    public final TransportContext transportContext;
    public final int retryCount;
    public final Runnable fallback;

    @Override
    public final void run() {
        TransportContext transportContext = this.transportContext;
        int retryCount = this.retryCount;
        Runnable fallback = this.fallback;
        ConnectivityChecker checker = this.manager;
        TaskScheduler scheduler = checker.scheduler;
        try {
            StatusListener listener = checker.listener;
            // A null listener throws NullPointerException here, which is not caught, though the
            // finally block still runs the fallback.
            Objects.requireNonNull(listener);
            scheduler.post(new TaskWrapper(26, listener));
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE, and a null active
            // network counts as offline.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) checker.context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                checker.check(transportContext, retryCount);
                return;
            }
            scheduler.post(new ConnectivityRetryTask(checker, transportContext, retryCount));
        } catch (SchedulerException exception) {
            RetryScheduler retryScheduler = checker.retryScheduler;
            // The retry carries the next attempt number, so a failing attempt 1 schedules attempt
            // 2.
            retryCount++;
            retryScheduler.retry(transportContext, retryCount);
        } finally {
            // Runs on every exit path, including the early return after check.
            fallback.run();
        }
    }

    public ConnectivityCheckTask(ConnectivityChecker connectivityChecker, TransportContext transportContext, int retryCount, Runnable runnable) {
        this.manager = connectivityChecker;
        this.transportContext = transportContext;
        this.retryCount = retryCount;
        this.fallback = runnable;
    }
}
