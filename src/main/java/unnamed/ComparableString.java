/*
 * Wraps a string as a BaseComparable ordered by length first and only then by character order.
 * Equality and hashing go by the exact string, which matches compareTo, since it gives zero only
 * for equal strings.
 */
package unnamed;

import java.util.Arrays;

public final class ComparableString extends BaseComparable {
    public final String value;

    public ComparableString(String str) {
        this.value = str;
    }

    @Override
    public final int compareTo(Object o) {
        // A null argument throws NullPointerException at the getClass call. Any other type fails
        // one of the casts with ClassCastException.
        BaseComparable xVar = (BaseComparable) o;
        xVar.getClass();
        ComparableString s = (ComparableString) xVar;
        String string = this.value;
        // Example: "b" against "ab" gives 1 - 2 = -1, so the shorter string sorts first. "ab"
        // against "ac" ties on length, and String.compareTo gives -1.
        int compareTo = string.length() != s.value.length() ? string.length() - s.value.length() : this.value.compareTo(s.value);
        return compareTo;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean hashMapEquals = true;
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        Class<?> cls = obj.getClass();
        if (ComparableString.class != cls) {
            hashMapEquals = false;
        } else {
            ComparableString s = (ComparableString) obj;
            if (!this.value.equals(s.value)) {
                hashMapEquals = false;
            }
        }
        return hashMapEquals;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{3, this.value});
    }

    @Override
    public final String toString() {
        return StringUtils.concat("\"", this.value, "\"");
    }
}
