package unnamed;

import com.google.gson.internal.ObjectConstructor;

import java.util.TreeMap;

/**
 * Both factories here and in DispatchConsumer are Gson ObjectConstructors. This one returns a TreeMap,
 * which orders its keys.
 */
public final class ThrowHelper implements ObjectConstructor {
    public static StringBuilder concat(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static void throwIllegalArgument(Object value, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /**
     * fail and raise are throwNullPointer under the names the inlined view bindings use for a
     * required view that is missing.
     */
    public static void fail(String message) {
        throwNullPointer(message);
    }

    public static void raise(String message) {
        throwNullPointer(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * The wrapper leaves this method as it is, not wrapped again. The catch only exists so rethrow
     * can pass it on without a throws clause.
     */
    public static void throwUnchecked(String message) {
        try {
            throw new CheckedWrapper(message);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public Object construct() {
        return new TreeMap();
    }

    /**
     * T is inferred as RuntimeException at the call site, so the cast never fails and no throws
     * clause is needed. The return type only lets callers write "throw rethrow(e)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw ((T) t);
    }
}
