/*
 * A final AdapterBase subclass that adds no members of its own.
 */
package unnamed;

public final class EmptyBaseAdapter extends AdapterBase {
}
