package unnamed;

/**
 * Outlined helpers: the type rank of a typed value (0 for a type without one) and a string concat.
 */
public final class CommonUtils {
    public static int typeRank(Object value) {
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof String) {
            return 2;
        }
        if (value instanceof Long) {
            return 3;
        }
        if (value instanceof Double) {
            return 4;
        }
        return 0;
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
