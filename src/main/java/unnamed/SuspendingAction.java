/*
 * Flow collector that also exposes runSuspending, which takes a value and a continuation.
 */
package unnamed;

public interface SuspendingAction<T> extends kotlinx.coroutines.flow.FlowCollector<T> {
    Object runSuspending(Object value, kotlin.coroutines.Continuation continuation);
}
