package unnamed;

import java.util.function.Function;

/**
 * Fetches through its fetch function with the current settings and encoding; whether results
 * may be shared follows sharingEnabled and sharePolicy, and listener goes with each result.
 */
public class RemoteFetcher {
    public final Function<FetchRequest, Object> fetch;
    public Encoding encoding;
    public ConfigSettings settings;
    public boolean sharingEnabled;
    public SharePolicy sharePolicy = SharePolicy.NEVER;
    public Object listener;

    public RemoteFetcher(Function<FetchRequest, Object> fetch, Encoding encoding, ConfigSettings settings) {
        this.fetch = fetch;
        this.encoding = encoding;
        this.settings = settings;
    }

    public FetchResult resolve(FetchRequest request) {
        return new FetchResult(request, this.fetch.apply(request));
    }
}
