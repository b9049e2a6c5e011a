package unnamed

/**
 * Makes an adapter null-tolerant. An absent value reads as null, and a null value writes an
 * explicit null without reaching the inner adapter.
 */
class DescriptorTypeAdapter<T : Any>(val adapter: ValueAdapter<T>) : ValueAdapter<T?> {

  override val descriptor: ValueDescriptor = TypeDescriptor(adapter.descriptor)

  override fun read(reader: ValueReader): T? {
    return if (reader.hasValue()) {
      reader.readValue(adapter)
    } else null
  }

  override fun write(writer: ValueWriter, value: T?) {
    if (value != null) {
      writer.writeValue(adapter, value)
    } else {
      writer.writeNull()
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
