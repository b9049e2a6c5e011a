/*
 * Abstract typed key-value store; keys compare by name alone, so same-named Keys of different T
 * are equal.
 */
package unnamed

abstract class TypedPreferences {

    class Key<T>(val name: String) {
        override fun equals(other: Any?) = other is Key<*> && name == other.name
        override fun hashCode() = name.hashCode()
        override fun toString() = name
    }

    abstract operator fun <T> get(key: Key<T>): T?
    abstract fun asMap(): Map<Key<*>, Any>

    class TypeMarker<T>
}
