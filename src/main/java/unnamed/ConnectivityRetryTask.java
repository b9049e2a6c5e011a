package unnamed;

/**
 * Critical-section task that schedules the next upload attempt when no network is connected.
 */
public final class ConnectivityRetryTask implements Runnable {
    public final ConnectivityChecker checker;
    public final CheckCallback callback;
    public final int attempt;

    public ConnectivityRetryTask(ConnectivityChecker checker, CheckCallback callback, int attempt) {
        this.checker = checker;
        this.callback = callback;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        checker.retryScheduler.retry(callback, attempt + 1);
    }
}
