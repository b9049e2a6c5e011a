package unnamed

import com.google.android.datatransport.runtime.logging.Logging
import com.google.firebase.encoders.DataEncoder
import java.net.URL

// datatransport-cct internals that TaskDispatcher's library branch (send) uses and that the
// library keeps package-private: the CCT backend's upload request and response, and the log tag.

/** The CCT transport backend: the encoder of its request bodies and its read timeout. */
class TransportBackend(val encoder: DataEncoder, val readTimeout: Int) {

    /** One upload: where to, the body, and the API key if any. */
    class Request(val url: URL, val body: Any, val apiKey: String?)

    /** The upload's outcome: the HTTP status, the redirect target, and how long to wait before the next one. */
    class Response(val code: Int, val redirectUrl: URL?, val waitMillis: Long)
}

/** datatransport's logger, with the tag it logs under. */
object Logs {
    fun tag(tag: String): String = "TRuntime.$tag"

    fun i(tag: String, message: String, argument: Any?) = Logging.i(tag, message, argument)

    fun e(tag: String, message: String, error: Throwable) = Logging.e(tag, message, error)
}
