/*
 * Wraps a FlowCollector so every emit runs in a fixed coroutine context, computing that context's
 * thread-context state once at construction and reusing one forwarding lambda for each value.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

class ContextPreservingCollector<T>(emitter: FlowCollector<T>, @JvmField val context: CoroutineContext) : FlowCollector<T> {
    @JvmField
    val contextState: Any = ThreadContextHelper.threadContextElements(context)

    // Created once and reused for every emitted value
    @JvmField
    val emitRef: suspend (T) -> Unit = { emitter.emit(it) }

    override suspend fun emit(value: T): Unit = withContextUndispatched(context, value, contextState, emitRef)
}
