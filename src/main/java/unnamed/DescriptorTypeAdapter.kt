package unnamed

import kotlinx.serialization.KSerializer as ValueAdapter
import kotlinx.serialization.descriptors.SerialDescriptor as ValueDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.Decoder as ValueReader
import kotlinx.serialization.encoding.Encoder as ValueWriter

/**
 * Makes an adapter null-tolerant. An absent value reads as null, and a null value writes an
 * explicit null without reaching the inner adapter.
 */
class DescriptorTypeAdapter<T : Any>(val adapter: ValueAdapter<T>) : ValueAdapter<T?> {

  override val descriptor: ValueDescriptor = adapter.descriptor.nullable

  override fun deserialize(reader: ValueReader): T? {
    return if (reader.decodeNotNullMark()) {
      reader.decodeSerializableValue(adapter)
    } else null
  }

  override fun serialize(writer: ValueWriter, value: T?) {
    if (value != null) {
      writer.encodeSerializableValue(adapter, value)
    } else {
      writer.encodeNull()
    }
  }

  /**
   * Equality and hash depend only on the wrapped adapter, so two wrappers of the same adapter are
   * interchangeable.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DescriptorTypeAdapter<*>) return false

    if (adapter != other.adapter) return false

    return true
  }

  override fun hashCode(): Int {
    return adapter.hashCode()
  }
}
