package unnamed;

/**
 * A size class: its value picks the layout (see LayoutSelector) or tags a log line (see LogSink).
 */
public final class SizeClass {
    public enum Size {
        SMALL,
        DEFAULT
    }

    public final Size value;

    public SizeClass(Size value) {
        this.value = value;
    }
}
