package unnamed;

/**
 * The writable side of a value holder (see TypedValue2).
 */
public interface WritableValue<T> {
}
