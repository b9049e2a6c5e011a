package com.appsflyer.lvl;

import android.content.Context;

/**
 * Stand-in for AppsFlyer's optional licence-verification (LVL) module, which is not served. The
 * real AppsFlyer SDK calls it while it starts; like any licence server stand-in, it always refuses.
 */
public final class AppsFlyerLVL {

    public interface resultListener {
        void onLvlResult(String result, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("Licence check refused"));
    }
}
