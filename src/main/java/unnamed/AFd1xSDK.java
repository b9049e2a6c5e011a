package unnamed;

/**
 * An AppsFlyer SDK internal of the SDK build the app was made with (6.13 has another class under
 * this name): it holds the configuration-change listener interface ActionDispatcher implements.
 */
public final class AFd1xSDK {
    public interface AFa1tSDK {
        void onConfigurationChanged(boolean changed);
    }
}
