/*
 * Abstract registry that adds and removes Callback listeners; the static handler field holds a
 * shared instance.
 */
package unnamed;

public abstract class AbstractCallbackRegistry {
    public static AbstractCallbackRegistry handler;

    public interface Callback {
        void onResult();
    }

    public abstract void addCallback(Callback callback);

    public abstract void removeCallback(Callback callback);
}
