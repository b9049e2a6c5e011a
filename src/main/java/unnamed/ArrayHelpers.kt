/*
 * Static wrappers around the Kotlin standard library's array copy, slice and fill functions,
 * exposed to Java through @JvmStatic. Each copyInto overload takes the destination start, then the
 * source range, then both arrays, and forwards them in the standard library's order.
 */
package unnamed

open class ArrayHelpers : ArrayHelpersBase {

    /**
     * Both constructors pass 0 to the base constructor, and the second one ignores its Int
     * argument.
     */
    constructor() : super(0)

    constructor(@Suppress("UNUSED_PARAMETER") unused: Int) : super(0)

    companion object {

        @JvmStatic
        fun <T> asList(array: Array<T>): List<T> = array.asList()

        @JvmStatic
        fun copyInto(
            intoBegin: Int,
            fromBegin: Int,
            fromEnd: Int,
            from: ByteArray,
            into: ByteArray,
        ) {
            // The range is half-open, so fromEnd is excluded, and a range that falls outside
            // either array makes the standard call throw.
            from.copyInto(into, intoBegin, fromBegin, fromEnd)
        }

        @JvmStatic
        fun copyInto(
            intoBegin: Int,
            fromBegin: Int,
            fromEnd: Int,
            from: IntArray,
            into: IntArray,
        ) {
            from.copyInto(into, intoBegin, fromBegin, fromEnd)
        }

        @JvmStatic
        fun copyInto(
            intoBegin: Int,
            fromBegin: Int,
            fromEnd: Int,
            from: Array<Any>,
            into: Array<Any>,
        ) {
            from.copyInto(into, intoBegin, fromBegin, fromEnd)
        }

        // Bit 4 of the mask selects the default start, bit 8 the default end
        @JvmStatic
        fun copyIntoWithDefaults(
            fromBegin: Int,
            fromEnd: Int,
            mask: Int,
            from: Array<Any>,
            into: Array<Any>,
        ) {
            // With mask 12 and a five-element source, indices 0 to 4 are copied to the start of
            // into, and fromBegin and fromEnd are ignored.
            copyInto(
                0,
                if ((mask and 4) != 0) 0 else fromBegin,
                if ((mask and 8) != 0) from.size else fromEnd,
                from,
                into,
            )
        }

        @JvmStatic
        fun copyOfRange(
            bytes: ByteArray,
            fromIndex: Int,
            toIndex: Int,
        ): ByteArray = bytes.copyOfRange(fromIndex, toIndex)

        @JvmStatic
        fun copyOfRange(
            fromIndex: Int,
            toIndex: Int,
            array: Array<Any>,
        ): Array<Any> = array.copyOfRange(fromIndex, toIndex)

        @JvmStatic
        fun fillWithNull(
            fromIndex: Int,
            toIndex: Int,
            array: Array<Any?>,
        ): Unit = array.fill(null, fromIndex, toIndex)
    }
}
