package unnamed;

import com.google.android.datatransport.runtime.TransportContext;

/**
 * Stands for datatransport's WorkScheduler: schedules an upload attempt for a backend.
 */
public interface RetryScheduler {
    void retry(TransportContext transportContext, int attempt);
}
