package unnamed;

/**
 * Unidentified library payload that a {@link RequestHandler} handles.
 */
public class HandlerPayload {
}
