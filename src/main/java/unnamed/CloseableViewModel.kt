package unnamed

import java.io.Closeable

import kotlinx.coroutines.CoroutineScope

abstract class CloseableViewModel {

    private val impl: ue3?

    constructor(viewModelScope: CoroutineScope, vararg closeables: AutoCloseable) {
        impl = ue3(viewModelScope, *closeables)
    }

    constructor(viewModelScope: CoroutineScope) {
        impl = ue3(viewModelScope)
    }

    constructor(vararg closeables: AutoCloseable) {
        impl = ue3(*closeables)
    }

    constructor() {
        impl = ue3()
    }

    constructor(vararg closeables: Closeable) {
        impl = ue3(*closeables)
    }

    open fun onCleared() {}

    @JvmName("clear\$lifecycle_viewmodel")
    fun clear() {
        val impl = impl
        // The d flag makes closing happen once, but onCleared() still runs on every call.
        if (impl != null && !impl.d) {
            impl.d = true
            // Keyed closeables are closed but stay in b, so getCloseable still returns them. The
            // unkeyed list c is emptied.
            synchronized(impl.a) {
                for (closeable in impl.b.values) {
                    ue3.c(closeable)
                }
                for (closeable in impl.c) {
                    ue3.c(closeable)
                }
                impl.c.clear()
            }
        }
        onCleared()
    }

    open fun addCloseable(closeable: AutoCloseable) {
        impl?.a(closeable)
    }

    open fun addCloseable(closeable: Closeable) {
        impl?.a(closeable)
    }

    fun addCloseable(key: String, closeable: AutoCloseable) {
        impl?.b(key, closeable)
    }

    /**
     * The result is null when no closeable is stored under key.
     */
    fun <T : AutoCloseable?> getCloseable(key: String): T? {
        val impl = impl
        return if (impl != null) {
            synchronized(impl.a) {
                (impl.b[key] as T)
            }
        } else null
    }
}
