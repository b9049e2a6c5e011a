/*
 * A flag whose value is a double. Strings are parsed with Double.parseDouble, the default is -3.0,
 * and the current value lives in a volatile field that is boxed on read and unboxed on write.
 */
package unnamed;

public final class DoubleSetting extends TypedFlag
{
	@Override
    public final Object getDefault() {
        return -3.0;
    }
	
	@Override
    public final Object parse(final String s) {
        // Text that is not a number throws NumberFormatException.
        return Double.parseDouble(s);
    }
	
	@Override
    public final Object coerce(final Object o) {
        return (Double)o;
    }
	
	@Override
    public final Object getValue() {
        return this.value;
    }
	
	@Override
    public final void setValue(final Object value) {
        // A null value fails on unboxing with NullPointerException.
        this.value = (Double)value;
    }
	
    /**
     * Because the field is volatile, a write from one thread is visible to readers on other
     * threads.
     */
    public volatile double value;
	
	public DoubleSetting(final String s, final FlagStore store) {
        super(s, store);
    }
}
