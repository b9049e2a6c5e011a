package unnamed

/**
 * State of a DataStore's data (DataStore keeps these internal): rd0 holds the data, xh2 the
 * exception of a failed read, my0 the exception that closed the store, and sa3 means not read yet.
 */
sealed class h13<out T>

class rd0<T>(@JvmField val b: T) : h13<T>()

class xh2<T>(@JvmField val b: Throwable) : h13<T>()

class my0(@JvmField val b: Throwable) : h13<Nothing>()

object sa3 : h13<Nothing>()
