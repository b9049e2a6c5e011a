package unnamed;

/**
 * The measurement runtime as the service client's event runnable sees it: the owner of the logger.
 */
public class MeasurementRuntime {
    public final MeasurementLogger logger = new MeasurementLogger();

    // A component is used only once created.
    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
