/*
 * Chooses how a kotlinx.serialization descriptor is written in JSON: polymorphic kinds map to
 * POLY_OBJ, lists to LIST, maps to MAP and everything else to OBJ. A map's key descriptor first
 * passes through unwrapNullable, which swaps a contextual descriptor for the one registered in the
 * module and an inline class for its single element, repeating until neither applies.
 */
package unnamed

import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.capturedKClass
import kotlinx.serialization.modules.SerializersModule

object TypeDescriptors {
    fun unwrapNullable(x: SerialDescriptor, context: SerializersModule): SerialDescriptor {
        if(x.kind == SerialKind.CONTEXTUAL) {
            val elementType = x.capturedKClass?.let { context.getContextual(it, emptyList()) }?.descriptor
            return if (elementType != null) {
                unwrapNullable(elementType, context)
            } else {
                x
            }
        } else if(x.isInline) {
            return unwrapNullable(x.getElementDescriptor(0), context)
        } else {
            return x
        }
    }

    fun classifyKind(context: JsonFormat, x: SerialDescriptor): EncodeMode {
        val e = x.kind
        if(e is PolymorphicKind) {
            return EncodeMode.POLY_OBJ
        } else if(e == StructureKind.LIST) {
            return EncodeMode.LIST
        } else if(e == StructureKind.MAP) {
            val keyType = unwrapNullable(x.getElementDescriptor(0), context.module)
            val e = keyType.kind
            // Only primitive or enum keys pass; a map keyed by a class, list or map throws the
            // error from DateFormatter.invalidKeyKind.
            return if(e is PrimitiveKind || e == SerialKind.ENUM) {
                EncodeMode.MAP
            } else {
                throw DateFormatter.invalidKeyKind(keyType)
            }
        }
        return EncodeMode.OBJ
    }
}
