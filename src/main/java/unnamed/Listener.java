package unnamed;

/**
 * A listener held by a {@link Registry} until its task completes.
 */
public interface Listener {
}
