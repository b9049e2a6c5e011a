/*
 * A click handler written as a Kotlin function. It null-checks the clicked view, reads the current
 * index from source, passes it to the callback's onIndexChanged and returns Unit. The index is
 * read at click time, not when the listener is created.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewClickListener implements Function1
{
	public ViewClickListener(IndexListener callback, IndexSource source) {
        this.callback = callback;
        this.source = source;
    }
	
    @Override
    public final Object invoke(final Object o) {
        ((View)o).getClass();
        this.callback.onIndexChanged(source.currentIndex());
        return Unit.INSTANCE;
    }
    
    public final IndexListener callback;
    public final IndexSource source;
}
