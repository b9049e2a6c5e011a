package unnamed;

/**
 * Unidentified library base class of {@link EmptyBaseAdapter}; it declares nothing.
 */
public class AdapterBase {
}
