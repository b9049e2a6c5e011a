package unnamed;

/**
 * An AppsFlyer SDK internal of the SDK build the app was made with; the served AppsFlyer 6.13 has
 * another class under this obfuscated name. It hears the configuration changes and remote-config
 * results that ActionDispatcher and DispatchConsumer hand it.
 */
public final class AFa1tSDK {
    public boolean configurationChanged;
    public AFf1nSDK remoteConfigResult;

    public static void h(AFa1tSDK sdk, boolean changed) {
        sdk.configurationChanged = changed;
    }

    public static void e(AFa1tSDK sdk, AFf1nSDK result) {
        sdk.remoteConfigResult = result;
    }
}
