/*
 * Reads a ConfigContainer through a ConfigStorageClient, with at most one read in flight at a
 * time, running it on the supplied executor and caching the resulting Task. getFetchTask reuses
 * that task while it is pending or has succeeded, and starts a new one after a failure or
 * cancellation. readCachedConfig returns a successful cached result at once. Otherwise it blocks
 * on the fetch task for up to five seconds through awaitTask, and returns null if the wait fails,
 * is interrupted or times out.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ConfigFileReader {
    public static final HashMap lockMap = new HashMap();
    public static final DirectExecutor directExecutor = new DirectExecutor();
    public final Executor executor;
    public final ConfigStorageClient loader;

    /**
     * Guarded by this object's monitor, and null until the first getFetchTask call.
     */
    public Task<ConfigContainer> cachedTask;

    public ConfigFileReader(Executor executor, ConfigStorageClient configLoader) {
        this.executor = executor;
        this.loader = configLoader;
        this.cachedTask = null;
    }

    public static Object awaitTask(Task task) throws InterruptedException, ExecutionException, TimeoutException {
        AwaitListener listener = new AwaitListener();
        DirectExecutor executor = directExecutor;
        task.addOnSuccessListener(executor, listener);
        task.addOnFailureListener(executor, listener);
        task.addOnCanceledListener(executor, listener);
        // The latch opens on success, failure or cancellation alike, so the task's state is
        // checked afterwards. A timeout only abandons the wait and leaves the task running.
        if (listener.latch.await(5L, TimeUnit.SECONDS)) {
            if (task.isSuccessful()) {
                return task.getResult();
            }
            throw new ExecutionException(task.getException());
        }
        throw new TimeoutException("Task await timed out.");
    }

    public final synchronized Task<ConfigContainer> getFetchTask() {
        // Example: a second caller arriving while the first read is still running gets the same
        // task. After that task fails, the next call replaces it.
        if (this.cachedTask == null || (this.cachedTask.isComplete() && !this.cachedTask.isSuccessful())) {
            Executor executor = this.executor;
            ConfigStorageClient configLoader = this.loader;
            this.cachedTask = Tasks.call(executor, new FetchCallable(configLoader));
        }
        return this.cachedTask;
    }

    public final ConfigContainer readCachedConfig() {
        synchronized (this) {
            if (this.cachedTask != null && this.cachedTask.isSuccessful()) {
                return (ConfigContainer) this.cachedTask.getResult();
            }
        }
        // The wait happens outside the monitor, so other threads can still reach getFetchTask
        // while this one blocks.
        try {
            return (ConfigContainer) awaitTask(getFetchTask());
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            Log.d("FirebaseRemoteConfig", "Reading from storage file failed.", e);
            return null;
        }
    }

    public static final class AwaitListener<TResult> implements OnSuccessListener<TResult>, OnCanceledListener, OnFailureListener {
        /**
         * Count of one: whichever callback fires first releases the waiter.
         */
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public final void onSuccess(TResult o) {
            latch.countDown();
        }

        @Override
        public final void onCanceled() {
            latch.countDown();
        }

        @Override
        public final void onFailure(Exception e) {
            latch.countDown();
        }
    }
}
