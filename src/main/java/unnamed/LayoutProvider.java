package unnamed;

/**
 * Supplies the layout for the full size class (see LayoutSelector).
 */
public interface LayoutProvider {
}
