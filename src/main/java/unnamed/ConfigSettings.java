package unnamed;

import java.util.Map;

/**
 * Settings of a RemoteFetcher: the endpoint and parameters to fetch with. create builds the
 * fetched object: the held result's value, which is shared or not as told, with its listener.
 */
public final class ConfigSettings {
    public final String endpoint;
    public final Map<String, String> params;

    public ConfigSettings(String endpoint, Map<String, String> params) {
        this.endpoint = endpoint;
        this.params = params;
    }

    public Created create(ResultHolder holder, boolean shared, Object listener) {
        return new Created(holder.result.value, shared, listener);
    }

    public static final class Created {
        public final Object value;
        public final boolean shared;
        public final Object listener;

        public Created(Object value, boolean shared, Object listener) {
            this.value = value;
            this.shared = shared;
            this.listener = listener;
        }
    }
}
