package unnamed;

import java.util.concurrent.Executor;

/**
 * A task and the executor it runs on.
 */
public class TaskExecutor {
    public final Executor executor;
    public final Runnable task;

    public TaskExecutor(Executor executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }
}
