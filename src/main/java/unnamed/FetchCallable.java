package unnamed;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.util.concurrent.Callable;

/**
 * Reads the config stored on disk (the task behind ConfigFileReader's fetch task).
 */
public final class FetchCallable implements Callable<ConfigContainer> {
    public final ConfigStorageClient storage;

    public FetchCallable(ConfigStorageClient storage) {
        this.storage = storage;
    }

    @Override
    public ConfigContainer call() throws Exception {
        return storage.read();
    }
}
