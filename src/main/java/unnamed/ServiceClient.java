package unnamed;

import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Client of a remote measurement service: its host runtime, the bound service, the work queued
 * until it connects, and the executor used while connecting.
 */
public class ServiceClient {
    public Object host;
    public RemoteService service;
    public ExecutorService executor;
    public final List<Runnable> queue = new ArrayList<>();
    public long lastActivityMillis;

    public ServiceClient(AppController host) {
        this.host = host;
    }

    public boolean isConnected() {
        return this.service != null;
    }

    // The client is used from one worker thread, never the main thread.
    public void checkThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Called on the main thread");
        }
    }

    public void markActive() {
        this.lastActivityMillis = android.os.SystemClock.elapsedRealtime();
    }

    // The request that carries the consent settings to the service; full asks for the whole app
    // metadata.
    public Bundle buildRequest(boolean full) {
        Bundle request = new Bundle();
        request.putBoolean("full", full);
        return request;
    }

    // Runs the work queued while there was no service.
    public void flushQueue() {
        List<Runnable> pending = new ArrayList<>(this.queue);
        this.queue.clear();
        for (Runnable work : pending) {
            work.run();
        }
    }
}
