package unnamed;

import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Firebase Crashlytics' custom-keys map (its user metadata; Crashlytics is not a dependency): the
 * keys of one session, written to the delegate by the queued serializer (TaskRunner's default
 * branch) when they have changed.
 */
public final class ExpiringCache {
    public final String name;
    public final Delegate delegate;

    public ExpiringCache(String name, Delegate delegate) {
        this.name = name;
        this.delegate = delegate;
    }

    /** Where the keys are written. */
    public interface Delegate {
        void deliver(String name, Map<String, String> values, boolean key);
    }

    /** One keys map: its values (marked while unwritten) and the serializer queued for it. */
    public static final class Entry {
        public final ExpiringCache owner;
        public final boolean key;
        public final AtomicMarkableReference<CacheValue> state = new AtomicMarkableReference<>(new CacheValue(), false);
        public final AtomicReference<Runnable> pending = new AtomicReference<>(null);

        public Entry(ExpiringCache owner, boolean key) {
            this.owner = owner;
            this.key = key;
        }
    }
}
