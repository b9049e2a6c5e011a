package unnamed;

/**
 * A measurement task that runs when its scheduled time comes (ConsentRunnable kind 0).
 */
public interface ScheduledAction {
    void execute();
}
