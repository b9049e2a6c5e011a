/*
 * Adds a pending task to a ServiceConnectionManager and starts the connection for a callback, all
 * under the manager's lock.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ServiceConnectTask extends ServiceTask {
    public final ServiceConnectionManager connectionManager;
    public final TaskCompletionSource task;
    public final ServiceCallback callback;

    public ServiceConnectTask(ServiceConnectionManager connectionManager, TaskCompletionSource parentTask, TaskCompletionSource task, ServiceCallback callback) {
        super(parentTask);
        this.connectionManager = connectionManager;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void connect() {
        synchronized (this.connectionManager.lock) {
            ServiceConnectionManager manager = this.connectionManager;
            TaskCompletionSource pendingTask = this.task;
            // The task is kept among pending tasks until it completes, when the listener removes
            // it from the same manager.
            manager.pendingTasks.add(pendingTask);
            pendingTask.getTask().addOnCompleteListener(new TaskRemovalListener(manager, pendingTask));
            // The counter goes up on every connect; a previous value above zero only logs, and
            // startConnection is still called each time.
            if (this.connectionManager.connectionCount.getAndIncrement() > 0) {
                this.connectionManager.logger.info("Already connected to the service.");
            }
            ServiceConnectionManager.startConnection(this.connectionManager, this.callback);
        }
    }
}
