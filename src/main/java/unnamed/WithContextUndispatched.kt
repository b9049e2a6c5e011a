package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Runs block with value in newContext without dispatching, switching the thread context by
 * countOrElement (kotlinx.coroutines' internal withContextUndispatched).
 */
suspend fun <T, V> withContextUndispatched(newContext: CoroutineContext, value: V, countOrElement: Any, block: suspend (V) -> T): T =
    suspendCoroutineUninterceptedOrReturn { completion ->
        @Suppress("UNCHECKED_CAST")
        ThreadContextHelper.withContextUndispatched(newContext, value, countOrElement, block as (V, Continuation<T>) -> Any?, completion)
    }
