package unnamed

/**
 * State of a DataStore's data (DataStore keeps these internal): Data holds the data, ReadException
 * the exception of a failed read, Final the exception that closed the store, and UnInitialized
 * means not read yet.
 */
sealed class DataStoreState<out T> {
    class Data<T>(@JvmField val value: T) : DataStoreState<T>()

    class ReadException<T>(@JvmField val readException: Throwable) : DataStoreState<T>()

    class Final(@JvmField val finalException: Throwable) : DataStoreState<Nothing>()

    object UnInitialized : DataStoreState<Nothing>()
}
