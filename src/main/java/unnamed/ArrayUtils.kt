package unnamed

import java.util.AbstractCollection
import java.util.Arrays
import java.util.Collections

open class ArrayUtils : ArrayHelpers(0) {
    companion object {
        /**
         * Returns `true` if [element] is found in the array.
         */
        @JvmStatic
        fun contains(element: Any?, array: Array<out Any?>): Boolean {
            // Null is matched by identity in its own pass, and other elements by equals.
            // contains(null, array) is true only if some slot is null. An empty array always gives
            // false.
            var index = -1
            if (element == null) {
                for (i in array.indices) {
                    if (array[i] == null) {
                        index = i
                        break
                    }
                }
            } else {
                for (i in array.indices) {
                    if (element == array[i]) {
                        index = i
                        break
                    }
                }
            }
            return index >= 0
        }

        /**
         * Returns a list containing only the non-null elements from the given array.
         */
        @JvmStatic
        fun filterNotNullToList(array: Array<out Any?>): ArrayList<Any> {
            // Non-null elements keep their array order. An empty or all-null array gives an empty
            // list.
            val list = ArrayList<Any>()
            for (item in array) {
                if (item != null) {
                    list.add(item)
                }
            }
            return list
        }

        /**
         * Returns the array element at the specified [index] or `null` if the [index] is out of bounds of this array.
         */
        @JvmStatic
        fun getOrNull(index: Int, array: Array<out Any?>): Any? {
            // A negative index returns null rather than counting from the end.
            if (index >= 0 && index < array.size) {
                return array[index]
            }
            return null
        }

        /** Appends all elements to the given [destination] collection. */
        @JvmStatic
        fun <T> toCollection(array: Array<out T>, destination: AbstractCollection<in T>) {
            for (item in array) destination.add(item)
        }

        /**
         * Returns a list holding a copy of the array's elements.
         */
        @JvmStatic
        fun <T> asList(array: Array<out T>): List<T> {
            // With two or more elements the array is copied first, so later writes to it do not
            // show in the list. The result is fixed-size.
            return when (array.size) {
                0 -> emptyList()
                1 -> listOf(array[0])
                else -> Arrays.asList(*Arrays.copyOf(array, array.size))
            }
        }

        /**
         * Returns a new [ArrayList] of a given array.
         */
        @JvmStatic
        fun <T> toArrayList(array: Array<out T>): ArrayList<T> {
            return ArrayList(ArrayAsList(array, false))
        }

        /**
         * Returns a *read-only* [Set] of all elements from this array.
         */
        @JvmStatic
        fun <T> toSet(array: Array<out T>): Set<T> {
            return when (array.size) {
                0 -> emptySet()
                // Zero and one element give immutable sets.
                1 -> Collections.singleton(array[0])
                else -> {
                    // Sized for array.size elements. LinkedHashSet keeps first-seen order and
                    // drops duplicates, e.g. [a, b, a] gives {a, b}.
                    val set = LinkedHashSet<T>(CollectionCapacity.mapCapacity(array.size))
                    toCollection(array, set)
                    set
                }
            }
        }
    }
}
