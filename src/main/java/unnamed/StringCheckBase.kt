package unnamed

/**
 * Stands for the Kotlin stdlib's multifile part StringsKt__StringBuilderKt, which kotlin.text.c
 * extends; nothing of it is used.
 */
open class StringCheckBase
