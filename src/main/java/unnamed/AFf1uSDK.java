package unnamed;

/**
 * An AppsFlyer SDK internal of the SDK build the app was made with (6.13 has another class under
 * this name): the listener of a finished remote-config update, implemented by DispatchConsumer.
 */
public interface AFf1uSDK {
    void onRemoteConfigUpdateFinished(AFf1nSDK result);
}
