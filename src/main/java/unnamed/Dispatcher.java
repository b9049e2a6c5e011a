package unnamed;

/**
 * Unidentified library dispatcher run by ActionRunnable kind 1: hands a request to its handler.
 */
public interface Dispatcher {
    void dispatch(DispatchRequest request);

    static void dispatch(Dispatcher dispatcher, DispatchRequest request) {
        dispatcher.dispatch(request);
    }
}
