/*
 * Function reference that serves as its own KFunction when reflection is asked for. Two instances
 * are equal when their name, signature, owner and bound receiver all match. A comparison with any
 * other KFunction is handed to that object's equals. hashCode uses only fields that equality also
 * checks, so equal references hash equally. toString gives fixed text when the cached reflection
 * is this object.
 */
package unnamed

import kotlin.jvm.internal.FunctionBase
import kotlin.reflect.KFunction

open class ReflectiveFunctionReference(
    final override val arity: Int,
    owner: Any?,
    ownerClass: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceBase(
    owner, ownerClass,
    name, signature, ((flags and 0b1) == 1)
), FunctionBase<Any?>, KFunction<Any?>, java.io.Serializable {

    final override fun reflect(): KFunction<Any?> {
        return this
    }

    final override fun equals(other: Any?): Boolean {
        if (other === this) return true

        if (other is ReflectiveFunctionReference) {
            return (this.name() == other.name()
                    && this.signature() == other.signature() &&
                    this.owner == other.owner && this.boundReceiver() == other.boundReceiver())
        } else if (other is KFunction<*>) {
            // The cached reflection is set to this object, so the check becomes
            // other.equals(this).
            var reflected = this.reflected
            if (reflected == null) {
                this.reflect()
                this.reflected = this
                reflected = this
            }

            return other == reflected
        } else {
            return false
        }
    }

    final override fun hashCode(): Int {
        // For example, with no bound receiver this part is 0, and the hash is the name hash times
        // 31 plus the signature hash.
        val ownerHash = if (this.boundReceiver() == null)
            0
        else
            this.boundReceiver().hashCode() * 31
        return (ownerHash + this.name().hashCode()) * 31 + this.signature().hashCode()
    }

    final override fun toString(): String {
        var reflected = this.reflected
        if (reflected == null) {
            reflected = this.reflect()
            this.reflected = this
        }

        if (reflected !== this)
            return reflected.toString()
        else if ("<init>" == this.name())
            return "constructor (Kotlin reflection is not available)"
        else
            return ("function " + this.name() +
                    " (Kotlin reflection is not available)")
    }
}
