/*
 * Puts Fresco's DefaultDiskStorage behind the SessionTracker interface so that SafeDiskCache can
 * use it. Each SessionTracker call goes straight to one storage call. Storage entries and
 * inserters are wrapped in the small Entry and Record classes, so they pass through the interface
 * unchanged. Checked IOExceptions from the storage come out of sneakyThrow as they are, without
 * being wrapped or declared.
 */
package unnamed;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.cache.common.CacheErrorLogger;
import com.facebook.cache.disk.DefaultDiskStorage;
import com.facebook.cache.disk.DiskStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

/**
 * The storage SafeDiskCache recreates: Fresco's DefaultDiskStorage under the SessionTracker names.
 */
public final class FileCacheStorage implements SessionTracker {
    public final DefaultDiskStorage storage;

    public FileCacheStorage(File directory, int version, CacheErrorLogger errorLogger) {
        this.storage = new DefaultDiskStorage(directory, version, errorLogger);
    }

    public static final class Record implements SessionTracker.RecordBuilder {
        public final DiskStorage.Inserter inserter;

        public Record(DiskStorage.Inserter inserter) {
            this.inserter = inserter;
        }
    }

    public static final class Entry implements SessionTracker.Session {
        public final DiskStorage.Entry entry;

        public Entry(DiskStorage.Entry entry) {
            this.entry = entry;
        }

        @Override
        public String getId() {
            return entry.getId();
        }

        @Override
        public long getStartTime() {
            return entry.getTimestamp();
        }

        /**
         * This returns the entry's size from the storage, not a time, so a caller reading the end
         * time gets a byte count.
         */
        @Override
        public long getEndTime() {
            return entry.getSize();
        }
    }

    @Override
    public SessionTracker.RecordBuilder createRecordBuilder(Object subject, String session) {
        try {
            return new Record(storage.insert(session, subject));
        } catch (Throwable thrown) {
            // sneakyThrow always throws itself. The throw keyword here only tells the compiler
            // that this path ends, so no return value is needed.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public BinaryResource createRecord(Object subject, String session) {
        return storage.getResource(session, subject);
    }

    @Override
    public long measureDuration(SessionTracker.Session session) {
        // Works only with sessions that getSessions wrapped; any other Session implementation
        // fails the cast with a ClassCastException. The result is whatever storage.remove returns
        // for the unwrapped entry.
        return storage.remove(((Entry) session).entry);
    }

    @Override
    public Collection<SessionTracker.Session> getSessions() {
        try {
            // Builds a new list at call time with each storage entry wrapped, so later changes to
            // the storage do not show up in it.
            Collection<SessionTracker.Session> sessions = new ArrayList<>();
            for (DiskStorage.Entry entry : storage.getEntries()) {
                sessions.add(new Entry(entry));
            }
            return sessions;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean isRunning() {
        return storage.isExternal();
    }

    @Override
    public void clear() {
        storage.purgeUnexpectedResources();
    }

    // Rethrows the storage's IOException without declaring it, as SafeDiskCache expects.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because generics are erased, this unchecked cast does not check anything at run time, so
        // the original Throwable is thrown with its type and stack trace unchanged.
        throw (T) thrown;
    }
}
