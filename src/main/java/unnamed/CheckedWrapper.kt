package unnamed

/**
 * A checked exception (to Java) carrying a message: ThrowHelper.throwUnchecked throws it and
 * passes it on unchecked.
 */
class CheckedWrapper(message: String?) : Exception(message)
