/*
 * Wraps a failure in a serializable form. Failure holds a Throwable and compares and hashes by it.
 * exceptionOrNull returns that Throwable when handed a Failure, and null for any other value,
 * including null.
 */
package unnamed

import java.io.Serializable

class Outcome<out T>() : Serializable {
    companion object {
        fun exceptionOrNull(value: Any?): Throwable? {
            if (value is Failure) {
                return value.exception
            } else {
                return null
            }
        }
    }

    class Failure(val exception: Throwable) : Serializable {
        override fun equals(other: Any?): Boolean {
            if (other !is Failure) return false
            return exception == other.exception
        }
        override fun hashCode(): Int {
            return exception.hashCode()
        }
        override fun toString(): String {
            return "Failure($exception)"
        }
    }
}
