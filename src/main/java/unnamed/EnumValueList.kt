package unnamed

import java.io.Serializable

/**
 * Read-only list of an enum's constants in declaration order (the stdlib's internal
 * EnumEntriesList).
 */
class EnumValueList<E : Enum<E>>(private val entries: Array<E>) : AbstractList<E>(), Serializable {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): E = entries[index]
}
