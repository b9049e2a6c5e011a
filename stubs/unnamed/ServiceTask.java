package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for Play Core's internal service task (Play Core is not served here): runs connect(),
 * and fails the parent task with whatever connect() throws.
 */
public abstract class ServiceTask implements Runnable {
    public final TaskCompletionSource parentTask;

    public ServiceTask(TaskCompletionSource parentTask) {
        this.parentTask = parentTask;
    }

    public abstract void connect();

    @Override
    public final void run() {
        try {
            connect();
        } catch (Exception e) {
            if (this.parentTask != null) {
                this.parentTask.trySetException(e);
            }
        }
    }
}
