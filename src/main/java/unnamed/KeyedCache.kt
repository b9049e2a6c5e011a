package unnamed

/**
 * Values computed once per descriptor, stored under typed keys.
 */
class KeyedCache {
    private val values = HashMap<Any, HashMap<TypeKey<*>, Any>>()

    /** A typed key for one kind of cached value. */
    class TypeKey<T>

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getOrPut(owner: Any, key: TypeKey<T>, compute: () -> T): T =
        values.getOrPut(owner) { HashMap() }.getOrPut(key, compute) as T
}
