package unnamed;

/**
 * Stands for datatransport's SynchronizationException: the critical section could not be entered.
 */
public class SchedulerException extends RuntimeException {
    public SchedulerException(String message, Throwable cause) {
        super(message, cause);
    }
}
