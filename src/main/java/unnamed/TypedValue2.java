package unnamed;

public interface TypedValue2<T> extends ReadableValue<T>, WritableValue<T>
{
}
