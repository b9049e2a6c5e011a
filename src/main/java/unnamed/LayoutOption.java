package unnamed;

/**
 * A layout that LayoutSelector can pick for a size class.
 */
public interface LayoutOption {
}
