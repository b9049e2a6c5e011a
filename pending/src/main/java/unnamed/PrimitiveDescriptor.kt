package unnamed

/**
 * A primitive has no elements (f() returns 0), so every per-element lookup throws.
 */
internal class PrimitiveDescriptor(val serialName: String, val kind: dd2) : ct2 {
    override fun a(): String = serialName
    override fun c(): Boolean = false
    override fun h(): Boolean = false
    override fun getAnnotations(): List<Annotation> = emptyList()
    override fun f(): Int = 0
    override fun e(): ft2 = kind
    override fun g(index: Int): String = error("Primitive descriptor does not have elements")
    override fun d(name: String): Int = error("Primitive descriptor does not have elements")
    override fun i(index: Int): List<Annotation> = error("Primitive descriptor does not have elements")
    override fun j(index: Int): ct2 = error("Primitive descriptor does not have elements")
    override fun k(index: Int): Boolean = error("Primitive descriptor does not have elements")

    /**
     * Equality depends only on serialName and kind.
     */
    override fun equals(other: Any?): Boolean =
        other is PrimitiveDescriptor &&
                serialName == other.serialName &&
                kind == other.kind
    /**
     * Uses the same two fields as equals, so equal descriptors hash alike.
     */
    override fun hashCode(): Int = serialName.hashCode() + 31 * kind.hashCode()
    override fun toString(): String = "PrimitiveDescriptor($serialName)"
}
