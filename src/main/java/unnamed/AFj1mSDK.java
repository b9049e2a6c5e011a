package unnamed;

/**
 * Stands for an AppsFlyer internal class of another SDK version (the served 6.13.0 has a different
 * class under this name), run by ActionRunnable2's default kind through its static bridge.
 */
public abstract class AFj1mSDK {
    public abstract void c();

    public static void c(AFj1mSDK sdk) {
        sdk.c();
    }
}
