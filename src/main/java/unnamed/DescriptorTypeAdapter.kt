/*
 * Wraps a non-null kotlinx.serialization serializer so that it also handles null. The descriptor
 * is the wrapped one marked nullable. Decoding checks the not-null mark before delegating, and
 * encoding writes an explicit null or delegates.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class DescriptorTypeAdapter<T : Any>(val adapter: KSerializer<T>) : KSerializer<T?> {

  override val descriptor: SerialDescriptor = adapter.descriptor.nullable

  override fun deserialize(reader: Decoder): T? {
    return if (reader.decodeNotNullMark()) {
      reader.decodeSerializableValue(adapter)
    } else null
  }

  override fun serialize(writer: Encoder, value: T?) {
    if (value != null) {
      writer.encodeSerializableValue(adapter, value)
    } else {
      writer.encodeNull()
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DescriptorTypeAdapter<*>) return false

    // Two wrappers are equal when they wrap equal serializers, which matches hashCode.
    if (adapter != other.adapter) return false

    return true
  }

  override fun hashCode(): Int {
    return adapter.hashCode()
  }
}
