package unnamed

/**
 * An entry of a TimerHeap: its due time, and its slot in the heap (-1 while outside it).
 */
open class HeapEntry(@JvmField var time: Long) {
    @JvmField
    var index: Int = -1
}
