/*
 * Forwards each value to the downstream collector; if that emit throws, the throwable is stored in
 * errorHandler.element and then rethrown unchanged.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class CatchingFlowCollector<T>(private val downstream: FlowCollector<T>, private val errorHandler: Ref.ObjectRef<Throwable>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        try {
            downstream.emit(value)
        } catch (e: Throwable) {
            errorHandler.element = e
            throw e
        }
    }
}
