package unnamed;

/**
 * The read-only side of a value holder (see TypedValue2).
 */
public interface ReadableValue<T> {
}
