package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The key-value pairs of a Crashlytics custom-keys map (ExpiringCache.Entry). */
public final class CacheValue {
    public final Map<String, String> values = new HashMap<>();
}
