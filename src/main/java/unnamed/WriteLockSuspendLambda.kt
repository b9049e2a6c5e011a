/*
 * Wraps a suspend block; invokeSuspend runs it and returns its result.
 */
package unnamed

class WriteLockSuspendLambda(
    val block: suspend () -> Any?
) {
    suspend fun invokeSuspend(): Any? = block()
}
