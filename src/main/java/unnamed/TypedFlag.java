package unnamed;

/**
 * Stands for a Play services flag of one value type: its name, the store it reads from, and the
 * conversions each type supplies.
 */
public abstract class TypedFlag {
    public final String name;
    public final FlagStore store;

    public TypedFlag(String name, FlagStore store) {
        this.name = name;
        this.store = store;
    }

    public abstract Object getDefault();

    public abstract Object parse(String value);

    public abstract Object coerce(Object value);

    public abstract Object getValue();

    public abstract void setValue(Object value);
}
