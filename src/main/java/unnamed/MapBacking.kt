/*
 * Finds keys by a linear == scan over the used slots, so lookups grow with size. EntryRef reads
 * and writes one slot in place, and EntryIterator walks the slots in order. put, remove, clear,
 * setValue and the iterator's remove call checkIsMutable first.
 */
package unnamed

/**
 * Array-backed mutable map, the stdlib's internal MapBuilder: keys and values in parallel arrays in
 * insertion order. After build() it is read-only, and every change throws.
 */
class MapBacking<K, V> : AbstractMutableMap<K, V>() {
    /**
     * Both arrays start at 8 slots and put grows them together, so their lengths always match.
     */
    private var keysArray: Array<Any?> = arrayOfNulls(8)

    @Suppress("UNCHECKED_CAST")
    var valuesArray: Array<V>? = arrayOfNulls<Any?>(8) as Array<V>

    var length = 0
    private var isReadOnly = false

    override val size: Int
        get() = length

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = MapEntriesView(this)

    fun build(): Map<K, V> {
        checkIsMutable()
        isReadOnly = true
        return this
    }

    fun checkIsMutable() {
        if (isReadOnly) throw UnsupportedOperationException()
    }

    /**
     * Scans only slots below length, so nulled slots are never matched; a null key finds a stored
     * null key, as == is null-safe in Kotlin.
     */
    fun findKey(key: K): Int {
        for (i in 0 until length) {
            if (keysArray[i] == key) return i
        }
        return -1
    }

    @Suppress("UNCHECKED_CAST")
    fun keyAt(index: Int): K = keysArray[index] as K

    /**
     * An empty collection gives true; any element that is not a Map.Entry gives false.
     */
    fun containsAllEntries(m: Collection<*>): Boolean = m.all { entry ->
        entry is Map.Entry<*, *> && run {
            @Suppress("UNCHECKED_CAST")
            val index = findKey(entry.key as K)
            index >= 0 && valuesArray!![index] == entry.value
        }
    }

    override fun put(key: K, value: V): V? {
        checkIsMutable()
        val index = findKey(key)
        if (index >= 0) {
            val old = valuesArray!![index]
            valuesArray!![index] = value
            return old
        }
        // Full arrays double, e.g. the ninth new key finds length 8 equal to 8 slots, and both
        // arrays become 16 long.
        if (length == keysArray.size) {
            keysArray = keysArray.copyOf(length * 2)
            valuesArray = valuesArray!!.copyOf(length * 2).let {
                @Suppress("UNCHECKED_CAST")
                it as Array<V>
            }
        }
        keysArray[length] = key
        valuesArray!![length] = value
        length++
        return null
    }

    override fun remove(key: K): V? {
        checkIsMutable()
        val index = findKey(key)
        if (index < 0) return null
        val old = valuesArray!![index]
        removeEntryAt(index)
        return old
    }

    /**
     * Shifts the tail left to keep insertion order, e.g. removing index 1 of a, b, c moves c into
     * slot 1, then nulls the freed last slot; remove and the iterator's remove check mutability
     * before calling it.
     */
    fun removeEntryAt(index: Int) {
        keysArray.copyInto(keysArray, index, index + 1, length)
        valuesArray!!.copyInto(valuesArray!!, index, index + 1, length)
        length--
        keysArray[length] = null
        @Suppress("UNCHECKED_CAST")
        (valuesArray as Array<Any?>)[length] = null
    }

    override fun clear() {
        checkIsMutable()
        keysArray.fill(null, 0, length)
        @Suppress("UNCHECKED_CAST")
        (valuesArray as Array<Any?>).fill(null, 0, length)
        length = 0
    }

    /** One entry of the map, read and written in place. */
    class EntryRef<K, V>(private val map: MapBacking<K, V>, private val index: Int) : MutableMap.MutableEntry<K, V> {
        /**
         * Reads by index at each access, so it sees later writes, and after a removal shifts
         * entries it reads whichever entry moved into that slot.
         */
        override val key: K
            get() = map.keyAt(index)

        override val value: V
            get() = map.valuesArray!![index]

        override fun setValue(newValue: V): V {
            map.checkIsMutable()
            val old = value
            map.valuesArray!![index] = newValue
            return old
        }

        override fun equals(other: Any?): Boolean =
            other is Map.Entry<*, *> && other.key == key && other.value == value

        override fun hashCode(): Int = (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)

        override fun toString(): String = "$key=$value"
    }

    /** Walks the entries in order; remove() takes out the last one returned. */
    class EntryIterator<K, V>(private val map: MapBacking<K, V>) : MutableIterator<MutableMap.MutableEntry<K, V>> {
        private var index = 0
        private var lastIndex = -1

        override fun hasNext(): Boolean = index < map.length

        override fun next(): MutableMap.MutableEntry<K, V> {
            if (index >= map.length) throw NoSuchElementException()
            lastIndex = index++
            return EntryRef(map, lastIndex)
        }

        override fun remove() {
            check(lastIndex != -1) { "Call next() before removing element from the iterator." }
            map.checkIsMutable()
            map.removeEntryAt(lastIndex)
            // Steps back because the next entry shifted into the removed slot; resetting lastIndex
            // makes a second remove without next fail the check.
            index = lastIndex
            lastIndex = -1
        }
    }
}
