package unnamed;

/**
 * Outlined StringBuilder chain: appends three strings and returns the result.
 */
public final class StringBuilderUtils {
    public static String appendThree(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
