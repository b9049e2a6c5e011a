package unnamed;

/**
 * The writable side of a value holder (see ReadWriteValue).
 */
public interface WritableValue<T> {
}
