package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.internal.ChannelFlowKt;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * Reaches kotlinx.coroutines' thread-context helpers, which are internal to that library in Kotlin
 * but plain static methods to Java.
 */
public final class ThreadContextHelper {
    /** The thread context elements of context, computed once for later switches. */
    public static Object threadContextElements(CoroutineContext context) {
        return ThreadContextKt.threadContextElements(context);
    }

    /** Runs the suspend block with value in newContext without dispatching. */
    public static Object withContextUndispatched(CoroutineContext newContext, Object value, Object countOrElement, Function2 block, Continuation completion) {
        return ChannelFlowKt.withContextUndispatched(newContext, value, countOrElement, block, completion);
    }
}
