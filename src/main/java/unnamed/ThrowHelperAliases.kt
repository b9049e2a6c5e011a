package unnamed

/** ThrowHelper.throwNullPointer as a top-level function. */
fun throwNullPointer(message: String) = ThrowHelper.throwNullPointer(message)

fun throwMissingView(message: String) = ThrowHelper.throwNullPointer(message)
