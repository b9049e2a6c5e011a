package unnamed;

/**
 * A node of a job's completion list: whether it runs already on cancelling, and what it does
 * with the cause.
 */
public abstract class CompletionNode {
    public abstract boolean isCancellable();

    public abstract void onCancelled(Throwable cause);
}
