package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor as TypeDescriptor
import kotlinx.serialization.descriptors.SerialKind

/**
 * Typed key for Map<String, Int> entries in KeyedCache.
 */
val mapTypeKey = KeyedCache.TypeKey<Map<String, Int>>()

fun checkKind(format: JsonFormat, descriptor: TypeDescriptor) {
    descriptor.kind == SerialKind.ENUM
}
