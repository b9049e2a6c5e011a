/*
 * Keeps HeapEntry objects in a one-based binary min-heap ordered by time. Each entry stores its
 * slot in index so it can be removed from the middle; -1 marks an entry that is not in the heap.
 */
package unnamed

class TimerHeap {

    /**
     * Binary heap ordered by [HeapEntry.time]; slot 0 is unused.
     */
    lateinit var heap: Array<HeapEntry?>

    /**
     * Because slot 0 is unused, size is also the last filled slot. For example, three entries
     * occupy slots 1..3 and size is 3.
     */
    var size = 0

    fun siftUp(index: Int, node: HeapEntry) {
        var currentPosition = index
        var parentPosition: Int
        var parentNode: HeapEntry

        // The parent of slot p is p shr 1. The loop ends at slot 1, whose parent would be 0.
        while (currentPosition.shr(1) != 0) {
            parentPosition = currentPosition.shr(1)
            parentNode = heap[parentPosition]!!

            // times are compared through their difference so wrapped values still order correctly
            if (0L.compareTo(node.time - parentNode.time) > 0) {
                parentNode.index = currentPosition
                heap[currentPosition] = parentNode
                currentPosition = parentPosition
            } else
                break
        }

        heap[currentPosition] = node
        node.index = currentPosition
    }

    fun remove(node: HeapEntry) {
        var currentPosition = node.index
        // require throws IllegalArgumentException for an entry whose index is -1.
        require(currentPosition != -1)

        val lastPosition = size
        val lastNode = heap[lastPosition]!!

        node.index = -1
        heap[lastPosition] = null //throw the reference
        size--

        if (node === lastNode)
            return

        // The last entry fills the vacated slot. If its time is equal it drops straight in, if
        // later it sifts down, and if earlier it goes to siftUp.
        val comparison = 0L.compareTo(lastNode.time - node.time)
        when {
            comparison == 0 -> {
                heap[currentPosition] = lastNode
                lastNode.index = currentPosition
            }

            comparison < 0 -> {
                var nextPosition = currentPosition shl 1
                var nextNode: HeapEntry?

                while (true) {
                    // The children of p are 2p and 2p+1, and the loop picks whichever is earlier.
                    // When 2p+1 == size+1 only the left child exists, and when 2p > size there is
                    // no child.
                    nextPosition++

                    if (nextPosition <= size) {
                        nextNode = heap[nextPosition]!!
                        heap[nextPosition - 1]!!.let {
                            if (0L.compareTo(nextNode!!.time - it.time) < 0) {
                                nextNode = it
                                nextPosition--
                            }
                        }
                    } else if (nextPosition > size + 1) {
                        break
                    } else {
                        nextPosition--
                        nextNode = heap[nextPosition]!!
                    }

                    val position = nextNode!!.index
                    // Sifting stops once the earlier child is not earlier than lastNode.
                    if (0L.compareTo(nextNode!!.time - lastNode.time) <= 0)
                        break

                    nextNode!!.index = currentPosition
                    heap[currentPosition] = nextNode

                    currentPosition = position
                    nextPosition = nextPosition shl 1
                }

                heap[currentPosition] = lastNode
                lastNode.index = currentPosition
            }

            else ->
                siftUp(currentPosition, lastNode)
        }
    }

}
