package unnamed

/** The current index that ViewClickListener reports on a tap. */
fun interface IndexSource {
    fun currentIndex(): Int
}
