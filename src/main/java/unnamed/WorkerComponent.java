package unnamed;

/**
 * Stands for a measurement component that runs on the measurement worker thread.
 */
public abstract class WorkerComponent {
    /** Throws unless called on the worker thread. */
    public abstract void checkOnWorkerThread();
}
