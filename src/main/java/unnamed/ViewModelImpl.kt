package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Stands for lifecycle's ViewModelImpl (androidx.lifecycle.viewmodel.internal; its state is private
 * there), as CloseableViewModel uses it: the closeables of a view model, closed once when it is
 * cleared.
 */
class ViewModelImpl {
    /** Guards [keyToCloseables] and [closeables]. */
    @JvmField
    val lock = Any()

    /** Closeables stored under a key. */
    @JvmField
    val keyToCloseables = mutableMapOf<String, AutoCloseable>()

    /** Closeables without a key. */
    @JvmField
    val closeables = mutableSetOf<AutoCloseable>()

    /** Set once the view model is cleared; closeables added later are closed at once. */
    @Volatile
    @JvmField
    var isCleared = false

    constructor()

    constructor(viewModelScope: CoroutineScope) {
        keyToCloseables[SCOPE_KEY] = AutoCloseable { viewModelScope.cancel() }
    }

    constructor(vararg closeables: AutoCloseable) {
        this.closeables += closeables
    }

    constructor(viewModelScope: CoroutineScope, vararg closeables: AutoCloseable) : this(viewModelScope) {
        this.closeables += closeables
    }

    fun addCloseable(closeable: AutoCloseable) {
        if (isCleared) {
            closeWithRuntimeException(closeable)
            return
        }
        synchronized(lock) { closeables += closeable }
    }

    /** Stores closeable under key; the one it replaces is closed. */
    fun addCloseable(key: String, closeable: AutoCloseable) {
        if (isCleared) {
            closeWithRuntimeException(closeable)
            return
        }
        val old = synchronized(lock) { keyToCloseables.put(key, closeable) }
        closeWithRuntimeException(old)
    }

    companion object {
        private const val SCOPE_KEY = "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY"

        /** Closes closeable, rethrowing a failure unchecked. */
        @JvmStatic
        fun closeWithRuntimeException(closeable: AutoCloseable?) {
            try {
                closeable?.close()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}
