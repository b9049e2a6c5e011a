package unnamed

object ElementErrors {
    /** An iterator was asked for an element past its end. */
    @JvmStatic
    fun throwNoElement() {
        throw NoSuchElementException()
    }
}
