package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class LifecycleScopeObserver extends LifecycleObserverBase implements LifecycleEventListener {
    public final CoroutineContext coroutineContext;
    public final LifecycleSource lifecycle;

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    public LifecycleScopeObserver(LifecycleSource lifecycle, CoroutineContext coroutineContext) {
        this.lifecycle = lifecycle;
        this.coroutineContext = coroutineContext;
        // A lifecycle already destroyed at construction cancels the job at once, so the scope does
        // no work.
        if (lifecycle.getCurrentState() == LifecycleSource.State.DESTROYED) {
            CancellableJob job = (CancellableJob) coroutineContext.get(CancellableJob.Key.INSTANCE);
            if (job != null) {
                job.cancel(null);
            }
        }
    }

    @Override
    public final void onStateChanged(OwnerRef ownerRef, LifecycleSource.Event event) {
        LifecycleSource lifecycle = this.lifecycle;
        // Fires at DESTROYED or any state ordered before it. The observer unregisters first, and a
        // context without a job only unregisters.
        if (lifecycle.getCurrentState().compareTo(LifecycleSource.State.DESTROYED) <= 0) {
            lifecycle.removeObserver(this);
            CancellableJob job = (CancellableJob) this.coroutineContext.get(CancellableJob.Key.INSTANCE);
            if (job != null) {
                job.cancel(null);
            }
        }
    }
}
