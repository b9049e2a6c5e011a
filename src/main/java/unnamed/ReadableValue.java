package unnamed;

/**
 * The read-only side of a value holder (see ReadWriteValue).
 */
public interface ReadableValue<T> {
}
