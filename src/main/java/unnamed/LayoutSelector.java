/*
 * Picks one of the given layout options from a SizeClass value.
 */
package unnamed;

public final class LayoutSelector {
    /**
     * SMALL returns smallLayout, DEFAULT returns defaultLayout, and any other size returns null,
     * which callers must handle; a null size throws on reading its value.
     */
    public static final LayoutOption pickBySize(SizeClass size, LayoutOption smallLayout, LayoutOption defaultLayout, LayoutProvider fullLayout) {
        SizeClass.Size value = size.value;
        if (value == SizeClass.Size.SMALL) {
            return smallLayout;
        }
        if (value == SizeClass.Size.DEFAULT) {
            return defaultLayout;
        }
        return null;
    }

    public static final class SelectorException extends Exception {
        public SelectorException(String message) {
            super(message);
        }
    }
}
