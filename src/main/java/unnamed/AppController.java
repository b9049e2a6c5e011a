package unnamed;

/**
 * The runtime that hosts a ServiceClient and owns its logger.
 */
public class AppController {
    public final EventLogger logger = new EventLogger();

    // A component is used only once created.
    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
