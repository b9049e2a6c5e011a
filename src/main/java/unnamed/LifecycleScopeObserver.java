/*
 * A coroutine scope tied to a Lifecycle. It exposes the given context and cancels that context's
 * Job once the lifecycle is destroyed. This happens at construction if the lifecycle is already
 * destroyed, or on a later state change, when it also removes itself as an observer. Nothing here
 * adds it as an observer, so onStateChanged runs only once it is registered with the lifecycle.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

public final class LifecycleScopeObserver extends LifecycleCoroutineScope implements LifecycleEventObserver {
    public final CoroutineContext coroutineContext;
    public final Lifecycle lifecycle;

    @Override
    public final Lifecycle getLifecycle$lifecycle_common() {
        return this.lifecycle;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    public LifecycleScopeObserver(Lifecycle lifecycle, CoroutineContext coroutineContext) {
        this.lifecycle = lifecycle;
        this.coroutineContext = coroutineContext;
        // A scope created after destruction is cancelled at once, so no work can start in it. A
        // context without a Job is left alone.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            Job job = coroutineContext.get(Job.Key);
            if (job != null) {
                job.cancel(null);
            }
        }
    }

    @Override
    public final void onStateChanged(LifecycleOwner ownerRef, Lifecycle.Event event) {
        Lifecycle lifecycle = this.lifecycle;
        // DESTROYED is the lowest state, so the comparison holds only for DESTROYED. The observer
        // is removed before cancelling so it gets no further events.
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.DESTROYED) <= 0) {
            lifecycle.removeObserver(this);
            Job job = this.coroutineContext.get(Job.Key);
            if (job != null) {
                job.cancel(null);
            }
        }
    }
}
