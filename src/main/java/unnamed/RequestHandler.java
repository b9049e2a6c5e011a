package unnamed;

/**
 * Unidentified library handler run by ActionRunnable's default kind.
 */
public interface RequestHandler {
    void handle(HandlerPayload payload);
}
