/*
 * Serialises an enum list as its enum class alone. On reading, readResolve rebuilds an
 * EnumValueList from that class's constants.
 */
package unnamed

import java.io.Serializable

class EnumSerialProxy<E : Enum<E>>(es: Array<E>) : Serializable {
  val enumClass: Class<E>
  private fun readResolve(): Any {
    return EnumValueList(enumClass.enumConstants)
  }

  init {
    @Suppress("UNCHECKED_CAST")
    enumClass = es.javaClass.componentType as Class<E>
  }

  private companion object {
    const val serialVersionUID: Long = 0
  }
}
