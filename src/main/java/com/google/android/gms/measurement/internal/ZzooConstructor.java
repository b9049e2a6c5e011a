package com.google.android.gms.measurement.internal;

import java.util.List;

/**
 * Opens zzoo's package-private constructor to IntListParcelCreator, which reads it from a parcel.
 */
public final class ZzooConstructor {
    public static zzoo create(List values) {
        return new zzoo(values);
    }
}
