package unnamed;

/**
 * How a fetch request's body is encoded (see RemoteFetcher).
 */
public interface Encoding {
}
