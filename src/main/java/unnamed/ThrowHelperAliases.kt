package unnamed

/** ThrowHelper under the other names the inlined view bindings call it by. */
typealias ErrorUtils = ThrowHelper

typealias ExceptionUtils = ThrowHelper

typealias ErrorHelper = ThrowHelper

/** ThrowHelper.throwNullPointer as a top-level function. */
fun throwNullPointer(message: String) = ThrowHelper.throwNullPointer(message)

fun throwMissingView(message: String) = ThrowHelper.throwNullPointer(message)
