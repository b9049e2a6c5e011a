package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the input so the bind can run later inside a coroutine. It is the coroutine body launched
 * in the login screen's lifecycle scope (DispatchConsumer kind 15); the continuation argument is not
 * used.
 */
class LoginBindCoroutine(
    private val owner: LoginFragment,
    private val input: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        owner.bindLogin(input)
    }
}
