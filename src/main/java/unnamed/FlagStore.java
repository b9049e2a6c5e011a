package unnamed;

/**
 * Stands for the store that Play services flags read their values from.
 */
public abstract class FlagStore {
}
