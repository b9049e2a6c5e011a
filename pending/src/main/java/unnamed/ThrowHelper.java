package unnamed;

import java.util.TreeMap;

/**
 * Both factories here and in DispatchConsumer implement MapFactory. This one returns a TreeMap,
 * which orders its keys.
 */
public final class ThrowHelper implements MapFactory {
    public static StringBuilder concat(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static void throwIllegalArgument(Object value, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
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
    public Object createMap() {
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
