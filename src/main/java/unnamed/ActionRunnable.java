/*
 * Defers one of several UI or dispatch actions as a Runnable, chosen by kind. Kind 0 shows a
 * string resource through a BaseActivity, kind 1 passes a request to Dispatcher.dispatch, and kind
 * 2 puts an invalid-date-format error on a date field's TextInputLayout. Every other kind hands
 * the argument to a RequestHandler. Target and argument are plain Objects cast inside run, so
 * their runtime types must match the kind or run throws ClassCastException.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.util.Date;

public final class ActionRunnable implements Runnable
{
	
	public ActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
	
    @Override
    public final void run() {
    	// The fields are copied to locals once, and each branch casts them to the types its kind
    	// expects.
    	final int kind = this.kind;
    	final Object argument = this.argument;
        final Object target = this.target;
            switch (kind) {
                default:
                    ((RequestHandler)target).handle((HandlerPayload)argument);
                    break;
                case 0: {
                    final BaseActivity activity = (BaseActivity)target;
                    final Integer messageRes = (Integer)argument;
                    // A null resource id fails here with NullPointerException before any string
                    // lookup.
                    messageRes.getClass();
                    activity.showMessage(activity.getString((int)messageRes));
                    break;
                }
                case 1: {
                	Dispatcher.dispatch((Dispatcher)target, (DispatchRequest)argument);
                    break;
                }
                case 2: {
                    // Shows the invalid date format error with the expected pattern and an example
                    final com.google.android.material.datepicker.a watcher = (com.google.android.material.datepicker.a)target;
                    final TextInputLayout layout = watcher.a;
                    final DateFormat dateFormat = watcher.e;
                    final Context context = layout.getContext();
                    final String string = context.getString(R.string.mtrl_picker_invalid_format);
                    final String string2 = context.getString(R.string.mtrl_picker_invalid_format_use);
                    final Object[] array = new Object[1];
                    // Spaces become non-breaking spaces so the expected pattern is not wrapped
                    // mid-text inside the error.
                    array[0] = ((String)argument).replace(' ', '\u00a0');
                    final String format = String.format(string2, array);
                    final String string3 = context.getString(R.string.mtrl_picker_invalid_format_example);
                    final Object[] array2 = new Object[1];
                    // The example is today's UTC date, formatted with the same DateFormat that
                    // parses the field, so it always matches the expected pattern.
                    array2[0] = dateFormat.format(new Date(CalendarUtils.todayUtc().getTimeInMillis())).replace(' ', '\u00a0');
                    // The error has three lines: the generic message, then the expected pattern,
                    // then the example.
                    layout.setError(string + "\n" + format + "\n" + String.format(string3, array2));
                    watcher.a();
                    break;
                }
            }
    }
    
    public final Object argument;
    
    public final Object target;
    public final int kind;
}
