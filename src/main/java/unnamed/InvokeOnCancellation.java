/*
 * Completion node that passes the cancellation cause to a Kotlin handler; isCancellable returns
 * false, and the constructor narrows the handler's type with an unchecked cast.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InvokeOnCancellation extends CompletionNode {
    public final Function1<Throwable, Unit> handler;

    @Override
    public final boolean isCancellable() {
        return false;
    }

    @Override
    public final void onCancelled(Throwable cause) {
        this.handler.invoke(cause);
    }

    public InvokeOnCancellation(Function1<? super Throwable, Unit> handler) {
        this.handler = (Function1<Throwable, Unit>) handler;
    }
}
