/*
 * One callback object that fills many listener roles, with target holding whatever the chosen role
 * needs. The no-argument form holds a CountDownLatch that a task's success, failure or cancel
 * counts down. The Task completion hook resumes a coroutine continuation. The index and confirm
 * hooks forward to events on a BetOneConfirmationActivity or CustomAppNameAndIconActivity. As an
 * Rx consumer, kind 1 shows loading when a subscription starts, and other kinds log a failure and
 * report it through an ErrorLogSendCallback. Each hook casts target, so it must be called on an
 * instance built for that role.
 */
package unnamed;

import com.evneren.errortracker.RootResponse;
import com.evneren.hope4d.module.account.ui.activity.CustomAppNameAndIconActivity;
import com.evneren.hope4d.module.bet.ui.activity.BetOneConfirmationActivity;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.disposables.Disposable;
import kotlinx.coroutines.CancellableContinuation;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import java.util.concurrent.CountDownLatch;

import kotlin.Unit;

public final class ResultCallback implements IndexListener, io.reactivex.rxjava3.functions.Consumer, DialogCallback, OnCompleteListener, OnSuccessListener, OnFailureListener, OnCanceledListener
{
	public ResultCallback(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
	/**
	 * A latch with a count of one is released by the first of success, failure or cancel, letting
	 * a waiting thread continue.
	 */
	public ResultCallback() {
        this.kind = 5;
        this.target = new CountDownLatch(1);
    }
	/**
	 * The reset hook does nothing here.
	 */
	@Override
	public void onReset() {

    }
	@Override
	public void onCountChanged(final int n) {
        ((BetOneConfirmationActivity)target).keyboardToggleEvent.emit((n));
    }
	
	@Override
	public void onPositionChanged(final int i) {
        ((BetOneConfirmationActivity)target).indexEvent.emit(Integer.valueOf(i));
    }
	
	@Override
	public void onComplete(final Task task) {
		final CancellableContinuation target = (CancellableContinuation)this.target;
		final Exception exception = task.getException();
		// An exception is checked before cancellation. A cancelled task does not resume the
		// continuation; it cancels it.
		if (exception != null) {
	        target.resumeWith(new kotlin.Result.Failure(exception));
		}
		else if (task.isCanceled()) {
            target.cancel(null);
        }
        else {
            // Only a task that succeeded reaches here, so its result is read without throwing.
            target.resumeWith(task.getResult());
        }
    }
    
    @Override
    public void onFailure(final Exception o) {
        ((CountDownLatch)this.target).countDown();
    }
    
    @Override
    public void onSuccess(final Object o) {
        ((CountDownLatch)this.target).countDown();
    }
	
	@Override
	public void onCanceled() {
		((CountDownLatch)target).countDown();
	}
	
    @Override
    public void onIndexChanged(int index) {
    	((BetOneConfirmationActivity)target).poolClickEvent.emit((index));
    }
    
    @Override
    public void onConfirm() {
        ((CustomAppNameAndIconActivity)target).dismissEvent.emit(Unit.INSTANCE);
    }
    
    @Override
    public void accept(Object value) {
    	int item = kind;
        Object obj = this.target;
        
        switch (item) {
        	// getClass null-checks the subscription, whose value is otherwise unused.
        	case 1:
                ((Disposable) value).getClass();
                ((NetworkMonitor) obj).loadingState.emit(LoadingState.DISPLAY_LOADING);
        		break;
        	default:
        		Throwable throwable = (Throwable) value;
                throwable.getClass();

                ErrorLogSendCallback errorLogSendCallback = (ErrorLogSendCallback) obj;

                // The raw message is logged for every error before the error is classified.
                ErrorLogger.log(7, throwable.getMessage(), null, ErrorReportConfig.settings);

                if (throwable instanceof HttpException) {
                    HttpException httpException = (HttpException) throwable;
                    Response<?> response = httpException.response();
                    String responseBody = null;
                    if (response != null) {
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            // The error body is read as text once. A response without an error
                            // body leaves responseBody null.
                            responseBody = kotlin.io.TextStreamsKt.readText(errorBody.charStream());
                        }
                    }

                    try {
                        Gson gson = new Gson();
                        // With a null body, fromJson returns null, so getCode throws and the catch
                        // logs the HTTP status line instead. Malformed JSON takes the same path.
                        RootResponse rootResponse = gson.fromJson(responseBody, TypeToken.get(RootResponse.class));
                        Integer code = rootResponse.getCode();
                        String message = rootResponse.getMessage();
                        ErrorLogger.log(7, "HTTP error occurred: " + code + " - " + message, null, ErrorReportConfig.settings);
                    } catch (Exception e) {
                        // Body could not be parsed, fall back to the status line
                        ErrorLogger.log(7, "HTTP error occurred: " + httpException.code() + " - " + httpException.message(), null, ErrorReportConfig.settings);
                    }

                    // Both branches report false to the callback, so the caller sees a failure
                    // whatever the kind of error.
                    errorLogSendCallback.invoke(false);
                } else {
                    ErrorLogger.log(7, CommonUtils.concat("Unknown error occurred: ", throwable.getMessage()), null, ErrorReportConfig.settings);
                    errorLogSendCallback.invoke(false);
                }
        		break;
        }
    }
    
    public final int kind;
    public final Object target;
}
