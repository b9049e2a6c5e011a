package unnamed

/**
 * Holds the input so the bind can run later inside a coroutine.
 */
class LoginBindCoroutine(private val owner: LoginFragmentOwner, private val input: String) {
    suspend fun run() {
        owner.bindLogin(input)
    }
}
