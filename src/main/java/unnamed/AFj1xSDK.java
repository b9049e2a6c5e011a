package unnamed;

import android.content.Context;

/**
 * An AppsFlyer SDK internal of the SDK build the app was made with; the served AppsFlyer 6.13 has
 * another class under this obfuscated name. a(sdk, context) hands the sdk the application context
 * it works with.
 */
public final class AFj1xSDK {
    public Context context;

    public static void a(AFj1xSDK sdk, Context context) {
        sdk.context = context.getApplicationContext();
    }
}
