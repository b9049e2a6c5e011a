package unnamed;

import android.content.Context;

/**
 * Stands for Play services measurement's obfuscated runtime: its context, its logger and the data
 * collection default the app set.
 */
public abstract class MeasurementHost {
    public final Context context;
    public final MeasurementLogger logger = new MeasurementLogger();
    /** The default data collection flag the app set; null while unset. */
    public Boolean defaultDataCollection;

    protected MeasurementHost(Context context) {
        this.context = context;
    }

    /** Whether data collection is enabled now. */
    public abstract boolean isEnabled();

    // A component is used only once created.
    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
