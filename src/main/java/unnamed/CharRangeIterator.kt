/*
 * Yields chars from start toward end in steps of step, returning end itself last; a range that
 * runs the wrong way for its step starts finished.
 */
package unnamed

class CharRangeIterator(
    start: Char,
    end: Char,
    @JvmField val step: Int
) : CharIterator() {

    @JvmField
    val endIndex = end.code

    @JvmField
    var finished = if (step > 0) start.code > end.code else start.code < end.code

    @JvmField
    var next = if (finished) end.code else start.code

    override fun hasNext(): Boolean = !finished

    override fun nextChar(): Char {
        val value = next
        // Hitting endIndex returns it once and then sets finished; for example, 'a' to 'c' by 1
        // gives a, b, c.
        if (value == endIndex) {
            if (finished) {
                ElementErrors.throwNoElement()
                return '\u0000'
            }
            finished = true
        } else {
            next += step
        }
        return value.toChar()
    }
}
