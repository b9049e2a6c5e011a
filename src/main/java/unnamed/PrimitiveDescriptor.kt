/*
 * Describes a kotlinx.serialization primitive by its serial name and PrimitiveKind alone. It never
 * reports nullable or inline and has no annotations. Equality and hashing use both the name and
 * the kind, while toString shows only the name.
 */
package unnamed

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * A primitive has no elements (elementsCount is 0), so every per-element lookup throws.
 */
internal class PrimitiveDescriptor(override val serialName: String, override val kind: PrimitiveKind) : SerialDescriptor {
    override val isNullable: Boolean get() = false
    override val isInline: Boolean get() = false
    override val annotations: List<Annotation> get() = emptyList()
    override val elementsCount: Int get() = 0
    override fun getElementName(index: Int): String = error("Primitive descriptor does not have elements")
    override fun getElementIndex(name: String): Int = error("Primitive descriptor does not have elements")
    override fun getElementAnnotations(index: Int): List<Annotation> = error("Primitive descriptor does not have elements")
    override fun getElementDescriptor(index: Int): SerialDescriptor = error("Primitive descriptor does not have elements")
    override fun isElementOptional(index: Int): Boolean = error("Primitive descriptor does not have elements")

    override fun equals(other: Any?): Boolean =
        other is PrimitiveDescriptor &&
                serialName == other.serialName &&
                kind == other.kind
    /**
     * Uses the same two fields as equals, so descriptors with equal name and kind hash equally.
     */
    override fun hashCode(): Int = serialName.hashCode() + 31 * kind.hashCode()
    override fun toString(): String = "PrimitiveDescriptor($serialName)"
}
