package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * rd0 forwards its payload and xh2 rethrows its error. my0 and sa3 must never reach this
 * collector.
 */
class MappingCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<h13<T>> {
    override suspend fun emit(value: h13<T>) {
        when (value) {
            is rd0 -> downstream.emit(value.b)
            is xh2 -> throw value.b
            is my0,
            is sa3 -> error("This is a bug in DataStore. Please file a bug at: " + "https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        }
    }
}
