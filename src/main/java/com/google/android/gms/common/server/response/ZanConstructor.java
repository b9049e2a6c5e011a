package com.google.android.gms.common.server.response;

import java.util.ArrayList;

/**
 * Opens zan's package-private constructor to ZanParcelCreator, which reads it from a parcel.
 */
public final class ZanConstructor {
    public static zan create(int version, ArrayList<zal> fields, String rootClassName) {
        return new zan(version, fields, rootClassName);
    }
}
