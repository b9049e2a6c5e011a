package unnamed;

/**
 * Stands for datatransport's EventStore as the upload runnable uses it.
 */
public interface StatusListener {
    /** Drops the stored events that are too old to send. */
    void cleanUp();
}
