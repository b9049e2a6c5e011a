/*
 * Joins the readable and writable sides of a value into one type.
 */
package unnamed;

public interface ReadWriteValue<T> extends ReadableValue<T>, WritableValue<T>
{
}
