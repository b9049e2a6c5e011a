/*
 * Click listener that cancels its CancellableHandle under Facebook CrashShield: nothing runs while
 * this object is marked as crashing, and any Throwable from cancel goes to handleThrowable instead
 * of reaching the view system.
 */
package unnamed;

import android.view.View;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class CancelClickListener implements View.OnClickListener {
    public final CancellableHandle task;

    public CancelClickListener(CancellableHandle task) {
        this.task = task;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return;
        }
        try {
            this.task.cancel();
        } catch (Throwable throwable) {
            CrashShieldHandler.handleThrowable(throwable, this);
        }
    }
}
