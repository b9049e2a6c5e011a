package unnamed

import java.security.MessageDigest

/**
 * Signs the values a request carries (a Koin single): the SHA-256 digest of the text, in lower-case
 * hex. The view models name it by what they use it for (doubleHash, hashGenerator,
 * signatureHelper, encryptor); hash, generate, sign and encrypt are the one digest.
 */
class NetworkClient {

    fun hash(text: String?): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(text.toString().toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }

    fun generate(text: String?): String = hash(text)

    fun sign(text: String?): String = hash(text)

    fun encrypt(text: String?): String = hash(text)
}
