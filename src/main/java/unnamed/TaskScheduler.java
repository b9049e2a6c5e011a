package unnamed;

/**
 * Stands for datatransport's SynchronizationGuard: runs a task inside the event store's critical
 * section, or throws {@link SchedulerException} when the section cannot be entered.
 */
public interface TaskScheduler {
    void post(Runnable task);
}
