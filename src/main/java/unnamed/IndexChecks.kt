package unnamed

class IndexChecks() {

    constructor(@Suppress("UNUSED_PARAMETER") value: Int) : this()

    companion object {

        /**
         * Checks that `toIndex` does not exceed the given size and throws an exception if it does.
         */
        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // toIndex equal to size passes, since it is an exclusive end bound.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }
    }
}
