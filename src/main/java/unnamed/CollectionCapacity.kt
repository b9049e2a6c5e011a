package unnamed

object CollectionCapacity {
    /**
     * The initial capacity of a hash map or set that holds expectedSize entries at load factor 0.75
     * without rehashing (the stdlib's internal mapCapacity).
     */
    @JvmStatic
    fun mapCapacity(expectedSize: Int): Int = when {
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        expectedSize < (1 shl 30) -> ((expectedSize / 0.75F) + 1.0F).toInt()
        else -> Int.MAX_VALUE
    }
}
