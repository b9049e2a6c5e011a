/*
 * Runnable that runs one of three deferred calls chosen by kind; target and argument are cast to
 * the types that kind needs.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.EnhancedIntentService;

public final class TaskRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 shows argument as a toast on a BaseActivity, and kind 1 passes the Intent to
            // an EnhancedIntentService. Any other kind calls AFj1xSDK.a with the target and a
            // Context.
            case 0:
                BaseActivity activity = (BaseActivity) target;
                String message = (String) argument;
                activity.showToast(message);
                break;
            case 1:
                EnhancedIntentService intentHandler = (EnhancedIntentService) target;
                Intent deepLink = (Intent) argument;
                intentHandler.handleIntent(deepLink);
                break;
            default:
                AFj1xSDK xSDK = (AFj1xSDK) target;
                Context context = (Context) argument;
                AFj1xSDK.a(xSDK, context);
                break;
        }
    }
}
