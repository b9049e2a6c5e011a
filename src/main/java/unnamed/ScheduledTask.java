package unnamed;

/**
 * A measurement task owned by a worker component, executed when its scheduled time comes.
 */
public abstract class ScheduledTask implements ScheduledAction {
    public final WorkerComponent component;

    protected ScheduledTask(WorkerComponent component) {
        this.component = component;
    }
}
