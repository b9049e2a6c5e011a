package unnamed

/**
 * Base of a map's entry set: contains and remove take any Map.Entry and go to containsEntry and
 * removeEntry. kind tells which set it is.
 */
abstract class EntrySetBase<K, V>(val kind: Int) : AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {
    abstract fun containsEntry(element: Map.Entry<K, V>): Boolean

    abstract fun removeEntry(element: Map.Entry<K, V>): Boolean

    override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean = containsEntry(element)

    override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean = removeEntry(element)
}
