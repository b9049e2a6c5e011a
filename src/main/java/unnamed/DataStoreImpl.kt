package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Stands for DataStore's internal DataStoreImpl: the scope, the in-memory state and the reads that
 * collectDataFlow uses.
 */
abstract class DataStoreImpl<T>(val scope: CoroutineScope) {
    val stateHolder = StateHolder()

    /** Reads the current state, from disk when it is not in memory yet. */
    abstract suspend fun readState(): DataState

    /** Called when a collector starts following the state. */
    abstract suspend fun awaitReadComplete()

    /** Called when a collector stops following the state. */
    abstract suspend fun recoverFromError()

    /** The latest state of the store. */
    class StateHolder {
        val flow = MutableStateFlow<DataState>(DataUninitialized)
    }
}

/** A state of the store's in-memory data (DataStore's internal State). */
sealed class DataState

/** Nothing has been read yet. */
object DataUninitialized : DataState()

/** The data read, with the version it was read at. */
class DataSuccess(val value: Any?, val version: Int) : DataState()

/** The last read failed. */
class DataFailure(val cause: Throwable) : DataState()

/** The store is closed. */
class DataFinished(val cause: Throwable) : DataState()
