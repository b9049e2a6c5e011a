package unnamed

/**
 * A read-only list over an array (the stdlib's internal ArrayAsCollection); isVarargs tells that
 * the array came from a vararg parameter.
 */
class ArrayAsList<T>(val values: Array<out T>, val isVarargs: Boolean) : AbstractList<T>() {
    override val size: Int
        get() = values.size

    override fun get(index: Int): T = values[index]
}
