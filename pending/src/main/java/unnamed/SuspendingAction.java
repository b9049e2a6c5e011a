package unnamed;

public interface SuspendingAction<T> extends ValueStream<T> {
    /**
     * Takes one value and the continuation to resume when the work finishes.
     */
    Object runSuspending(Object value, Continuation2 continuation);
}
