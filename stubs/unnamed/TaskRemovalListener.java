package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for Play Core's internal listener (Play Core is not served here): once a task
 * completes, its source leaves the manager's pending tasks.
 */
public final class TaskRemovalListener implements OnCompleteListener {
    public final ServiceConnectionManager manager;
    public final TaskCompletionSource source;

    public TaskRemovalListener(ServiceConnectionManager manager, TaskCompletionSource source) {
        this.manager = manager;
        this.source = source;
    }

    @Override
    public void onComplete(Task task) {
        synchronized (this.manager.lock) {
            this.manager.pendingTasks.remove(this.source);
        }
    }
}
