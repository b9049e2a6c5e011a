/*
 * Live entry-set view over a MapBacking. Size, lookups, removal and iteration all go straight to
 * the backing map, so changes show in both directions. add and addAll always throw.
 */
package unnamed

class MapEntriesView<K, V>(val backingMap: MapBacking<K, V>) : EntrySetBase<K, V>(0) {

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        backingMap.clear()
    }

    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean =
        backingMap.containsAllEntries(elements)

    override val size: Int
        get() = backingMap.length

    /**
     * An entry matches only when its key is present and the value stored at that key's index
     * equals the entry's value. A present key with a different value gives false.
     */
    override fun containsEntry(element: Map.Entry<K, V>): Boolean {
        val index = backingMap.findKey(element.key)
        if (index < 0) {
            return false
        }
        return backingMap.valuesArray!![index] == element.value
    }

    /**
     * checkIsMutable is called before the lookup, whether or not the entry turns out to be
     * present.
     */
    override fun removeEntry(element: Map.Entry<K, V>): Boolean {
        backingMap.checkIsMutable()
        val index = backingMap.findKey(element.key)
        if (index >= 0 && backingMap.valuesArray!![index] == element.value) {
            backingMap.removeEntryAt(index)
            return true
        }
        return false
    }

    override fun isEmpty(): Boolean = backingMap.isEmpty()

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> = MapBacking.EntryIterator(backingMap)

    /**
     * The mutability check runs up front, before the base class walks the elements.
     */
    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backingMap.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backingMap.checkIsMutable()
        return super.retainAll(elements)
    }
}
