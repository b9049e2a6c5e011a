package unnamed;

/**
 * Runs the host's task on the host's executor.
 */
public final class ExecutorTask implements Runnable {
    public final TaskExecutor host;

    public ExecutorTask(TaskExecutor host) {
        this.host = host;
    }

    @Override
    public final void run() {
        TaskExecutor executor = host;
        // The host's executor and task are read when this runs, not when it is constructed.
        executor.executor.execute(executor.task);
    }
}
