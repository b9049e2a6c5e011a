package unnamed;

/**
 * Unidentified library query transform that {@link ApiRequestFactory#createQueryRequest} takes.
 */
public class FlowTransform {
}
