package unnamed;

/**
 * Stands for datatransport's WorkScheduler: schedules an upload attempt for a backend.
 */
public interface RetryScheduler {
    void retry(CheckCallback callback, int attempt);
}
