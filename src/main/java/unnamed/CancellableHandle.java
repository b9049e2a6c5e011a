package unnamed;

/**
 * Unidentified Facebook SDK task that {@link CancelClickListener} cancels on click.
 */
public interface CancellableHandle {
    void cancel();
}
