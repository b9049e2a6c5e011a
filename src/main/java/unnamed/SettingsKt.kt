/*
 * Declares a KeyedCache type key for Map<String, Int> values and a function comparing a
 * descriptor's kind with ENUM.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

val mapTypeKey = KeyedCache.TypeKey<Map<String, Int>>()

fun checkKind(format: JsonFormat, descriptor: SerialDescriptor) {
    descriptor.kind == SerialKind.ENUM
}
