package unnamed;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The listener behind Task.onSuccessTask: the continuation to run on the first task's result,
 * and the result task that takes the outcome of the task the continuation returns.
 */
public final class ContinuationRunner implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final SuccessContinuation continuation;
    public final CancellationTokenSource cancellation = new CancellationTokenSource();
    public final TaskCompletionSource result = new TaskCompletionSource(cancellation.getToken());

    public ContinuationRunner(SuccessContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onSuccess(Object value) {
        result.setResult(value);
    }

    @Override
    public void onFailure(Exception exception) {
        result.setException(exception);
    }

    @Override
    public void onCanceled() {
        cancellation.cancel();
    }
}
