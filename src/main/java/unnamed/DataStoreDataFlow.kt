/*
 * Turns a DataStore into a Flow of its values. It emits one freshly read state, then follows the
 * state holder's later states until the store is finished.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withContext

fun collectDataFlow(store: DataStoreImpl<Any?>): Flow<Any?> = flow {
    // The first read runs in the store's own scope. Because every non-success branch below exits,
    // initialResult is known to be a success when its version is read afterwards.
    val initialResult = withContext(store.scope.coroutineContext) { store.readState() }
    // Skipping versions up to the initial one avoids repeats. For example, if the initial version
    // is 3, a holder still at 3 is dropped and version 4 is emitted. recoverFromError runs on
    // every completion, whether normal, failed or cancelled.
    when (initialResult) {
        is DataSuccess -> emit(initialResult.value)  // Emit initial read result
        is DataUninitialized -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        is DataFailure -> throw initialResult.cause
        is DataFinished -> return@flow
    }

    // Follow later states until the store is finished, skipping those not newer than the initial one
    emitAll(
        store.stateHolder.flow
            .onStart { store.awaitReadComplete() }
            .takeWhile { it !is DataFinished }
            .dropWhile { it is DataSuccess && it.version <= initialResult.version }
            .map { state ->
                when (state) {
                    is DataFailure -> throw state.cause
                    else -> (state as DataSuccess).value
                }
            }
            .onCompletion { store.recoverFromError() }
    )
}
