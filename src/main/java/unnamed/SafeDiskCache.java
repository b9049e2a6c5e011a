/*
 * Wraps a file cache storage that is created lazily in a named directory under a supplied parent,
 * and forwards each SessionTracker call to it through getDelegate. getDelegate rebuilds the
 * directory and storage when there is none yet or the directory has disappeared, so calls keep
 * working after the folder is deleted. isRunning and clear turn an IOException from the delegate
 * into false or a logged error, and other exceptions propagate. state is volatile and replaced as
 * a whole, and getDelegate is synchronized so only one thread rebuilds at a time.
 */
package unnamed;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.cache.common.CacheErrorLogger;
import com.facebook.common.file.FileTree;
import com.facebook.common.file.FileUtils;
import com.facebook.common.internal.Supplier;
import com.facebook.common.logging.FLog;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

public final class SafeDiskCache implements SessionTracker {
    public final int appVersion;
    public final Supplier<File> directoryProvider;
    public final String directoryName;
    public final CacheErrorLogger errorHandler;
    /**
     * Starts with a null delegate and directory, which getDelegate treats as needing creation on
     * first use.
     */
    public volatile CacheState state;

    public static final class CacheState {
        public final SessionTracker delegate;
        public final File directory;

        public CacheState(FileCacheStorage storage, File file) {
            this.delegate = storage;
            this.directory = file;
        }
    }

    @Override
    public final SessionTracker.RecordBuilder createRecordBuilder(Object obj, String str) {
        return getDelegate().createRecordBuilder(obj, str);
    }

    @Override
    public final BinaryResource createRecord(Object obj, String str) {
        return getDelegate().createRecord(obj, str);
    }

    @Override
    public final Collection<SessionTracker.Session> getSessions() {
        return getDelegate().getSessions();
    }

    @Override
    public final boolean isRunning() {
        try {
            // An IOException from the delegate reads as not running rather than propagating.
            return getDelegate().isRunning();
        } catch (Exception e) {
            // The delegate may throw an undeclared IOException.
            if (!(e instanceof IOException)) {
                throw e;
            }
            return false;
        }
    }

    @Override
    public final long measureDuration(SessionTracker.Session session) {
        return getDelegate().measureDuration(session);
    }

    public SafeDiskCache(int appVersion, Supplier<File> directorySupplier, String directoryName, CacheErrorLogger errorHandler) {
        this.appVersion = appVersion;
        this.errorHandler = errorHandler;
        this.directoryProvider = directorySupplier;
        this.directoryName = directoryName;
        this.state = new CacheState(null, null);
    }

    @Override
    public final void clear() {
        try {
            getDelegate().clear();
        } catch (Exception e) {
            // The delegate may throw an undeclared IOException.
            if (!(e instanceof IOException)) {
                throw e;
            }
            // Only logs, tagged with the class name; clear then returns normally.
            if (FLog.isLoggable(FLog.ERROR)) {
                FLog.e(SafeDiskCache.class.getSimpleName(), "purgeUnexpectedResources", e);
            }
        }
    }

    public final void createDirectory() {
        try {
            // Any throwable from the supplier, mkdirs or the storage constructor is rethrown
            // unchanged through sneakyThrow. In that case state keeps its previous value.
            File file = new File(this.directoryProvider.get(), this.directoryName);
            FileUtils.mkdirs(file);
            String absolutePath = file.getAbsolutePath();
            if (FLog.isLoggable(FLog.DEBUG)) {
                FLog.d(SafeDiskCache.class.getSimpleName(), "Created cache directory " + absolutePath);
            }
            FileCacheStorage storage = new FileCacheStorage(file, this.appVersion, this.errorHandler);
            // The state is swapped only after the storage was built, so readers never see
            // half-built state.
            this.state = new CacheState(storage, file);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final synchronized SessionTracker getDelegate() {
        CacheState current = this.state;
        File directory;
        // Rebuilds when there is no delegate, no directory, or the directory no longer exists on
        // disk.
        if (current.delegate == null || (directory = current.directory) == null || !directory.exists()) {
            // The old directory is deleted only if a delegate had been set up. On first use
            // nothing is deleted.
            if (this.state.delegate != null && this.state.directory != null) {
                FileTree.deleteRecursively(this.state.directory);
            }
            createDirectory();
        }
        // Reads the field again because createDirectory may have replaced it.
        return this.state.delegate;
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable be thrown without declaring it; the
        // RuntimeException return type is never reached.
        throw (T) thrown;
    }
}
