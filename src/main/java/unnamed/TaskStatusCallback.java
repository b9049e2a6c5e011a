package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * StatusCallbackStub that completes one task with each call's status and payload.
 */
public class TaskStatusCallback extends StatusCallbackStub {
    public final TaskCompletionSource taskSource;

    public TaskStatusCallback(String descriptor, TaskCompletionSource taskSource) {
        super(descriptor);
        this.taskSource = taskSource;
    }
}
