/*
 * Comparator that orders Comparable values from largest to smallest by swapping the operands of
 * compareTo. Its reversed returns natural order.
 */
package unnamed;

import java.util.Comparator;
import java.util.Objects;

public final class ReverseNaturalOrder implements Comparator {
    public static final ReverseNaturalOrder INSTANCE = new ReverseNaturalOrder();

    @Override
    public final int compare(Object first, Object second) {
        Comparable comparable = (Comparable) first;
        Comparable comparable2 = (Comparable) second;
        // Null arguments throw NullPointerException here. Non-Comparable arguments already fail at
        // the casts above with ClassCastException.
        Objects.requireNonNull(comparable);
        Objects.requireNonNull(comparable2);
        return comparable2.compareTo(comparable);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) kotlin.comparisons.ComparisonsKt.naturalOrder();
    }
}
