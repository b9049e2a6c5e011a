/*
 * Runs one of two jobs chosen by kind. Kind 0 finishes connecting a RemoteServiceConnection: under
 * its lock it stores the service on the client if not yet connected, then shuts down the client's
 * executor. Any other kind applies a ContinuationRunner's continuation to a finished task and
 * chains the runner onto the task it returns, reporting failure, cancellation or a null result on
 * the runner.
 */
package unnamed;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object task;
    public final Object owner;

    public TaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        // The second constructor argument becomes owner and the third becomes task.
        this.task = obj2;
        this.owner = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Under the connection's lock the connecting flag is cleared; if the client is not
                // yet connected, the service is stored, the client marked active and queued work
                // flushed.
                synchronized (((RemoteServiceConnection) this.owner)) {
                    ((RemoteServiceConnection) this.owner).connecting = false;
                    ServiceClient serviceClient = ((RemoteServiceConnection) this.owner).client;
                    if (!serviceClient.isConnected()) {
                        EventLogger eventLogger = ((AppController) serviceClient.host).logger;
                        AppController.checkInitialized(eventLogger);
                        eventLogger.verbose.log("Connected to remote service");
                        RemoteService remoteService = (RemoteService) this.task;
                        serviceClient.checkThread();
                        // The service is set before flushQueue so queued calls find it present.
                        serviceClient.service = remoteService;
                        serviceClient.markActive();
                        serviceClient.flushQueue();
                    }
                }
                // The executor is shut down after the lock is released and set to null, so it is
                // not used again.
                ServiceClient connectedClient = ((RemoteServiceConnection) this.owner).client;
                ExecutorService executorService = connectedClient.executor;
                if (executorService != null) {
                    executorService.shutdownNow();
                    connectedClient.executor = null;
                }
                return;
            default:
                ContinuationRunner runner = (ContinuationRunner) this.owner;
                Task then;
                try {
                    // getResult throws RuntimeExecutionException when the earlier task failed, and
                    // CancellationException when it was cancelled.
                    then = runner.continuation.then(((Task) this.task).getResult());
                } catch (RuntimeExecutionException e) {
                    // A wrapped Exception is reported on the runner as the original cause; any
                    // other cause fails the result with the wrapper itself.
                    if (e.getCause() instanceof Exception) {
                        runner.onFailure((Exception) e.getCause());
                        return;
                    }
                    runner.result.setException(e);
                    return;
                } catch (CancellationException cancelled) {
                    runner.onCanceled();
                    return;
                } catch (Exception e2) {
                    runner.result.setException(e2);
                    return;
                }
                // A continuation that returns null fails the result with a NullPointerException
                // instead of chaining.
                if (then == null) {
                    runner.result.setException(new NullPointerException("Continuation returned null"));
                    return;
                }
                // The runner listens for success, failure and cancellation of the new task on the
                // direct executor, so its callbacks run on the thread that completes that task.
                Executor executor = MoreExecutors.directExecutor();
                then.addOnSuccessListener(executor, runner);
                then.addOnFailureListener(executor, runner);
                then.addOnCanceledListener(executor, runner);
                return;
        }
    }
}
