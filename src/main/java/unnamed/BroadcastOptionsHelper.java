package unnamed;

import android.app.BroadcastOptions;

/**
 * Sets up the options of the trigger broadcast (API 34 and later): the receiver may see the
 * sender's identity.
 */
public final class BroadcastOptionsHelper {
    public static BroadcastOptions configure(BroadcastOptions options) {
        return options.setShareIdentityEnabled(true);
    }
}
