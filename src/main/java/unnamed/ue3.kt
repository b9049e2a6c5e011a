package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Stands for lifecycle's ViewModelImpl (androidx.lifecycle.viewmodel.internal; its state is private
 * there), under the minified name CloseableViewModel uses: the closeables of a view model, closed
 * once when it is cleared.
 */
class ue3 {
    /** Guards [b] and [c]. */
    @JvmField
    val a = Any()

    /** Closeables stored under a key. */
    @JvmField
    val b = mutableMapOf<String, AutoCloseable>()

    /** Closeables without a key. */
    @JvmField
    val c = mutableSetOf<AutoCloseable>()

    /** Set once the view model is cleared; closeables added later are closed at once. */
    @Volatile
    @JvmField
    var d = false

    constructor()

    constructor(viewModelScope: CoroutineScope) {
        b[SCOPE_KEY] = AutoCloseable { viewModelScope.cancel() }
    }

    constructor(vararg closeables: AutoCloseable) {
        c += closeables
    }

    constructor(viewModelScope: CoroutineScope, vararg closeables: AutoCloseable) : this(viewModelScope) {
        c += closeables
    }

    fun a(closeable: AutoCloseable) {
        if (d) {
            c(closeable)
            return
        }
        synchronized(a) { c += closeable }
    }

    /** Stores closeable under key; the one it replaces is closed. */
    fun b(key: String, closeable: AutoCloseable) {
        if (d) {
            c(closeable)
            return
        }
        val old = synchronized(a) { b.put(key, closeable) }
        c(old)
    }

    companion object {
        private const val SCOPE_KEY = "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY"

        /** Closes closeable, rethrowing a failure unchecked. */
        @JvmStatic
        fun c(closeable: AutoCloseable?) {
            try {
                closeable?.close()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}
