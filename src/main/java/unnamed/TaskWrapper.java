package unnamed;

/**
 * Critical-section task of the upload runnable (a merged lambda class in datatransport); the kind
 * it is built with here (26) cleans up the event store.
 */
public final class TaskWrapper implements Runnable {
    public final int kind;
    public final Object target;

    public TaskWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ((StatusListener) target).cleanUp();
    }
}
