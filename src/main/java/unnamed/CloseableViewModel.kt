/*
 * Collects AutoCloseable and Closeable resources in a ViewModelImpl, either unkeyed or under a
 * String key. The first time clear() runs, it closes them all and then calls the onCleared() hook.
 * Each constructor passes its scope and closeables straight to the matching ViewModelImpl
 * constructor. The keyed map is read and closed only while holding impl.lock.
 */
package unnamed

import java.io.Closeable

import kotlinx.coroutines.CoroutineScope

abstract class CloseableViewModel {

    /**
     * Every constructor here assigns it, yet each method copies it to a local and does nothing
     * when it is null.
     */
    private val impl: ViewModelImpl?

    constructor(viewModelScope: CoroutineScope, vararg closeables: AutoCloseable) {
        impl = ViewModelImpl(viewModelScope, *closeables)
    }

    constructor(viewModelScope: CoroutineScope) {
        impl = ViewModelImpl(viewModelScope)
    }

    constructor(vararg closeables: AutoCloseable) {
        impl = ViewModelImpl(*closeables)
    }

    constructor() {
        impl = ViewModelImpl()
    }

    constructor(vararg closeables: Closeable) {
        impl = ViewModelImpl(*closeables)
    }

    open fun onCleared() {}

    /**
     * Java callers see this method as clear$lifecycle_viewmodel, not clear.
     */
    @JvmName("clear\$lifecycle_viewmodel")
    fun clear() {
        val impl = impl
        // The isCleared flag makes closing happen once, but onCleared() still runs on every call.
        if (impl != null && !impl.isCleared) {
            impl.isCleared = true
            // Keyed closeables are closed but stay in keyToCloseables, so getCloseable still returns
            // them. The unkeyed list closeables is emptied.
            synchronized(impl.lock) {
                for (closeable in impl.keyToCloseables.values) {
                    ViewModelImpl.closeWithRuntimeException(closeable)
                }
                for (closeable in impl.closeables) {
                    ViewModelImpl.closeWithRuntimeException(closeable)
                }
                impl.closeables.clear()
            }
        }
        onCleared()
    }

    open fun addCloseable(closeable: AutoCloseable) {
        impl?.addCloseable(closeable)
    }

    open fun addCloseable(closeable: Closeable) {
        impl?.addCloseable(closeable)
    }

    fun addCloseable(key: String, closeable: AutoCloseable) {
        impl?.addCloseable(key, closeable)
    }

    /**
     * The cast is unchecked, so a missing key returns null and a value of another type fails only
     * where the caller uses it as T.
     */
    fun <T : AutoCloseable?> getCloseable(key: String): T? {
        val impl = impl
        return if (impl != null) {
            synchronized(impl.lock) {
                (impl.keyToCloseables[key] as T)
            }
        } else null
    }
}
