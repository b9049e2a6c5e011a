package unnamed;

/**
 * The measurement runtime that owns the logger.
 */
public class AppMeasurementImpl {
    public final AppMeasurementLogger logger = new AppMeasurementLogger();

    // A component is used only once created.
    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
