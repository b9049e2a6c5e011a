package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Data forwards its payload and ReadException rethrows its error. Final and UnInitialized must
 * never reach this collector.
 */
class MappingCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<DataStoreState<T>> {
    override suspend fun emit(value: DataStoreState<T>) {
        when (value) {
            is DataStoreState.Data -> downstream.emit(value.value)
            is DataStoreState.ReadException -> throw value.readException
            is DataStoreState.Final,
            is DataStoreState.UnInitialized -> error("This is a bug in DataStore. Please file a bug at: " + "https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        }
    }
}
