package unnamed;

/**
 * Unidentified library request call; {@link ApiRequestFactory} hands out its builders.
 */
public class RequestCall {
    public static class Builder {
    }
}
