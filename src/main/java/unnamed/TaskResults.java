package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes a task from a Status: the result on success, else the status's ApiException.
 */
public final class TaskResults {
    public static void completeTask(Status status, Object result, TaskCompletionSource taskSource) {
        TaskUtil.setResultOrApiException(status, result, taskSource);
    }
}
