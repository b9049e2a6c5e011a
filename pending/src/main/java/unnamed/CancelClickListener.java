package unnamed;

import android.view.View;

/**
 * Runs the held task's cancel() on click. Throws are routed to CrashGuard, not raised into the
 * view system.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final CancellableHandle task;

    public CancelClickListener(CancellableHandle task) {
        this.task = task;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Once this listener is in CrashGuard.crashingObjects, every later click is ignored.
        if (CrashGuard.crashingObjects.contains(this)) {
            return;
        }
        try {
            this.task.cancel();
        } catch (Throwable throwable) {
            CrashGuard.handleThrowable(this, throwable);
        }
    }
}
