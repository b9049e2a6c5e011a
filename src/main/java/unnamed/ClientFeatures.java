package unnamed;

import com.google.android.gms.common.Feature;

/**
 * Stands for Play services' obfuscated table of client API features.
 */
public final class ClientFeatures {
    /** The features the telemetry client requires. */
    public static final Feature[] telemetryFeatures = {new Feature("CLIENT_TELEMETRY", 1L)};
}
