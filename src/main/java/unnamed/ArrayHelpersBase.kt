package unnamed

/**
 * Stands for the Kotlin stdlib's multifile part ArraysKt__ArraysKt, which ArrayHelpers extends; the
 * Int argument is ignored.
 */
open class ArrayHelpersBase(@Suppress("UNUSED_PARAMETER") unused: Int)
