package unnamed;

/**
 * Registers a task with the connection manager and starts a connection for it.
 */
public final class ServiceConnectTask extends ServiceTask {
    public final ServiceConnectionManager connectionManager;
    public final TaskSource task;
    public final ServiceCallback callback;

    public ServiceConnectTask(ServiceConnectionManager connectionManager, TaskSource parentTask, TaskSource task, ServiceCallback callback) {
        super(parentTask);
        this.connectionManager = connectionManager;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void connect() {
        // The manager's lock keeps the pending list and the connection count changing together.
        synchronized (this.connectionManager.lock) {
            ServiceConnectionManager manager = this.connectionManager;
            TaskSource pendingTask = this.task;
            manager.pendingTasks.add(pendingTask);
            pendingTask.task.addOnCompleteListener(new TaskRemovalListener(manager, pendingTask));
            // The count goes up on every call. A count that was already positive only logs, and
            // startConnection still runs.
            if (this.connectionManager.connectionCount.getAndIncrement() > 0) {
                this.connectionManager.logger.info("Already connected to the service.");
            }
            ServiceConnectionManager.startConnection(this.connectionManager, this.callback);
        }
    }
}
