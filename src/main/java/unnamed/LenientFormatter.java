/*
 * Fills a template by replacing each "%s", in order, with the string form of the next argument. It
 * never fails on mismatched counts or on a toString that throws. Placeholders left over stay as
 * literal text, and arguments left over are appended in brackets.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class LenientFormatter {
    public static String lenientFormat(String template, Object... args) {
        int argCount = args.length;
        int templateLength = template.length();
        // Reserves room for about 16 characters per argument plus the template. The builder grows
        // beyond that if needed.
        StringBuilder sb = new StringBuilder((argCount * 16) + templateLength);
        int argIndex = 0;
        int templateStart = 0;
        while (argIndex < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            sb.append((CharSequence) template, templateStart, placeholderStart);
            sb.append(lenientToString(args[argIndex]));
            // Skips both characters of "%s". E.g. "a%sb%s" with the single argument 1 gives
            // "a1b%s", and "x=%s" with arguments 1, 2, 3 gives "x=1 [2, 3]".
            templateStart = placeholderStart + 2;
            argIndex++;
        }
        sb.append((CharSequence) template, templateStart, template.length());
        if (argIndex < args.length) {
            // Arguments without a placeholder are appended in brackets.
            String separator = " [";
            while (argIndex < args.length) {
                sb.append(separator);
                sb.append(lenientToString(args[argIndex]));
                argIndex++;
                separator = ", ";
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * Returns "null" for null. If toString throws an Exception, it logs a warning and returns a
     * marker instead. E.g. a class a.B with identity hash 1a2b that throws IllegalStateException
     * gives <a.B@1a2b threw java.lang.IllegalStateException>.
     */
    public static String lenientToString(Object obj) {
        if (obj == null) {
            return "null";
        }
        // Only Exception is caught, so an Error thrown by toString still propagates.
        try {
            return obj.toString();
        } catch (Exception e) {
            String name = obj.getClass().getName();
            String hexString = Integer.toHexString(System.identityHashCode(obj));
            int length = name.length();
            StringBuilder sb = new StringBuilder(length + 1 + String.valueOf(hexString).length());
            sb.append(name);
            sb.append("@");
            sb.append(hexString);
            String objectString = sb.toString();
            Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectString), e);
            String exceptionName = e.getClass().getName();
            int objectLength = objectString.length();
            StringBuilder result = new StringBuilder(exceptionName.length() + objectLength + 9);
            result.append("<");
            result.append(objectString);
            result.append(" threw ");
            result.append(exceptionName);
            result.append(">");
            return result.toString();
        }
    }
}
