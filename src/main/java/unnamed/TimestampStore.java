package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Holds the latest recorded timestamp.
 */
public final class TimestampStore {
    public final AtomicLong latest = new AtomicLong();
}
