/*
 * Holds two untyped fields whose meaning depends on which constructor was used, and serves either
 * as a Supplier or as a task completion listener. get expects a ContextHolder and a Lazy of
 * Android, and returns a new ContextBundle. onComplete expects a Registry and removes the held
 * Listener from its listeners once the task completes.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.Lazy;

import java.util.Objects;
import java.util.function.Supplier;

public final class ContextProvider implements Supplier, OnCompleteListener {
    public Object listener;

    public Object registry;

    public ContextProvider(Registry registry, Listener listener) {
        this.listener = listener;
        Objects.requireNonNull(registry);
        this.registry = registry;
    }

    public ContextProvider() {
        this.listener = null;
        this.registry = null;
    }

    public ContextProvider(Object fetchClient, Object blobDao) {
        this.listener = fetchClient;
        this.registry = blobDao;
    }

    /**
     * The fragment constructors null-check their argument and set only one field, leaving the
     * other null for get and onComplete to dereference.
     */
    public ContextProvider(Fragment fragment) {
        fragment.getClass();
        this.listener = fragment;
    }

    public ContextProvider(android.app.Fragment fragment) {
        fragment.getClass();
        this.registry = fragment;
    }

    @Override
    public Object get() {
        Context context = (Context) ((ContextHolder) this.listener).context;
        Android android = (Android) ((Lazy) registry).get();
        return new ContextBundle(context, android);
    }

    @Override
    public void onComplete(Task task) {
        ((Registry) registry).listeners.remove((Listener) listener);
    }
}
