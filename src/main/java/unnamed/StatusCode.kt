/*
 * Pairs a code with an optional label. Equality needs both parts to match, but toString prints
 * only the code.
 */
package unnamed

class StatusCode(val code: String, val label: String?) {
    override fun toString(): String = code

    override fun equals(other: Any?) = (this === other) or (
            (other is StatusCode)
                    && (code == other.code)
                    && (label == other.label))

    override fun hashCode(): Int = code.hashCode()*31 + (label?.hashCode() ?: 0)

    companion object {
        val UNKNOWN = StatusCode("UNKNOWN", null)
    }
}
