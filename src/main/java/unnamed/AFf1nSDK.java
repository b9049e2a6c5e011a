package unnamed;

/**
 * An AppsFlyer SDK internal of the SDK build the app was made with (6.13 has another class under
 * this name): the result of a remote-config update.
 */
public final class AFf1nSDK {
}
