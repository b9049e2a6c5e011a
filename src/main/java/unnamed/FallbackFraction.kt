/*
 * Returns the primary source's value if it lies in 0..1, else the fallback's, else 1.0. For
 * example, primary 1.5 and fallback 0.4 give 0.4. awaitFraction awaits the two sources one after
 * the other.
 */
package unnamed

class FallbackFraction(val primary: FractionSource, val fallback: FractionSource) {

    // The first source holding a value within 0..1 wins; otherwise 1.0
    fun getFraction(): Double {
        val p = primary.currentValue()
        if (p != null && p in 0.0..1.0) return p

        val s = fallback.currentValue()
        if (s != null && s in 0.0..1.0) return s

        return 1.0
    }

    suspend fun awaitFraction() {
        primary.await()
        fallback.await()
    }
}
