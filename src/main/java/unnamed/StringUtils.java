package unnamed;

/**
 * Outlined helpers: fail() rejects an argument, concat joins three strings.
 */
public final class StringUtils {
    public static void fail() {
        throw new IllegalArgumentException();
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
