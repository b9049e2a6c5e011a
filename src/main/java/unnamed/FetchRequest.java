package unnamed;

import java.util.Map;

/**
 * One fetch: where to, with which parameters, in which encoding.
 */
public final class FetchRequest {
    public final String endpoint;
    public final Map<String, String> params;
    public final Encoding encoding;

    public FetchRequest(String endpoint, Map<String, String> params, Encoding encoding) {
        this.endpoint = endpoint;
        this.params = params;
        this.encoding = encoding;
    }
}
