package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Sends a broadcast with options (API 34 and later).
 */
public final class BroadcastHelper {
    public static void sendWithOptions(Context context, Intent intent, Bundle options) {
        context.sendBroadcast(intent, null, options);
    }
}
