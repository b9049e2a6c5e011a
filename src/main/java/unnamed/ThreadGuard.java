package unnamed;

import android.os.Looper;

/**
 * Guards blocking work: fails when called on the main thread.
 */
public final class ThreadGuard {
    public static void check() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Must not be called on the main thread");
        }
    }
}
