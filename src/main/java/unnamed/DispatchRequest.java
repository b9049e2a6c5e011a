package unnamed;

/**
 * Unidentified library request that a {@link Dispatcher} dispatches (ActionRunnable kind 1).
 */
public class DispatchRequest {
}
