package unnamed

import android.os.FileObserver
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stands for DataStore's internal MulticastFileObserver: one FileObserver per directory, handing
 * the name of each file moved into it to every observer registered for the directory.
 */
class FileObserverRegistry(path: String) : FileObserver(path, MOVED_TO) {
    val observers = CopyOnWriteArrayList<(String?) -> Unit>()

    override fun onEvent(event: Int, path: String?) {
        for (observer in observers) {
            observer(path)
        }
    }

    companion object {
        /** Guards [registry] and the observer lists. */
        val lock = Any()

        /** The registry of each watched directory, by canonical path. */
        val registry = mutableMapOf<String, FileObserverRegistry>()
    }
}

/** Unregisters one observer of a directory; the directory is no longer watched after its last. */
class FileObserverSubscription(private val path: String, private val observer: (String?) -> Unit) {
    fun stopWatching() {
        synchronized(FileObserverRegistry.lock) {
            val directory = FileObserverRegistry.registry[path] ?: return
            directory.observers.remove(observer)
            if (directory.observers.isEmpty()) {
                FileObserverRegistry.registry.remove(path)
                directory.stopWatching()
            }
        }
    }
}
