package unnamed;

import com.evneren.errortracker.RootResponse;
import com.evneren.hope4d.module.account.ui.activity.CustomAppNameAndIconActivity;
import com.evneren.hope4d.module.bet.ui.activity.BetOneConfirmationActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import java.util.concurrent.CountDownLatch;

import kotlin.Unit;

public final class ResultCallback implements IndexListener, ValueConsumer, DialogCallback, OnCompleteListener, TaskHook, TaskHandler, TaskWatcher
{
	public ResultCallback(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
	public ResultCallback() {
        this.kind = 5;
        this.target = new CountDownLatch(1);
    }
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
		final SuspendedCall target = (SuspendedCall)this.target;
		final Exception exception = task.getException();
		if (exception != null) {
			final TaskResult.Companion companion = TaskResult.Companion;
	        target.resumeWith(new TaskResult.Failure(exception));
		}
		else if (task.i()) {
            target.cancel(null);
        }
        else {
        	final TaskResult.Companion companion2 = TaskResult.Companion;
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
	public void onDone() {
		((CountDownLatch)target).countDown();
	}
	
    @Override
    public void onIndexChanged(int index) {
    	((BetOneConfirmationActivity)target).poolClickEvent.emit((index));
    }
    
    @Override
    public void onDismissed() {
        ((CustomAppNameAndIconActivity)target).dismissEvent.emit(Unit.INSTANCE);
    }
    
    @Override
    public void accept(Object value) {
    	int item = kind;
        Object obj = this.target;
        
        switch (item) {
        	case 1:
                ((LoadTrigger) value).getClass();
                ((ConfigRepo) obj).loadingState.emit(LoadingState.DISPLAY_LOADING);
        		break;
        	default:
        		Throwable throwable = (Throwable) value;
                throwable.getClass();

                ErrorLogSendCallback errorLogSendCallback = (ErrorLogSendCallback) obj;

                ErrorLogger.log(7, throwable.getMessage(), null, ErrorReportConfig.settings);

                if (throwable instanceof HttpStatusException) {
                    HttpStatusException httpException = (HttpStatusException) throwable;
                    HttpResult response = httpException.response;
                    String responseBody = null;
                    if (response != null) {
                        ErrorBody errorBody = response.errorBody;
                        if (errorBody != null) {
                            responseBody = errorBody.readText();
                        }
                    }

                    try {
                        Gson gson = new Gson();
                        RootResponse rootResponse = gson.a(responseBody, new JsonTypeRef<RootResponse>(RootResponse.class));
                        Integer code = rootResponse.getCode();
                        String message = rootResponse.getMessage();
                        ErrorLogger.log(7, "HTTP error occurred: " + code + " - " + message, null, ErrorReportConfig.settings);
                    } catch (Exception e) {
                        // Body could not be parsed, fall back to the status line
                        ErrorLogger.log(7, "HTTP error occurred: " + httpException.code + " - " + httpException.statusMessage, null, ErrorReportConfig.settings);
                    }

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
