/*
 * Turns changes to one file into Unit signals on this channel. A listener matching the file's name
 * is added, under a shared lock, to a registry entry keyed by the canonical parent path. Only the
 * entry's first listener starts watching. One Unit is sent at once, and awaitClose calls
 * stopWatching on a subscription for this path and listener.
 */
package unnamed

import java.io.File
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.runBlocking

/**
 * Sends [Unit] into this channel once registered and on each [FileObserver] callback for [file].
 */
internal suspend fun ProducerScope<Unit>.observeFile(file: File) {
    val observer = { path: String? ->
        if (path == file.name) {
            val result = trySend(Unit)
            // If trySend fails, runBlocking holds the callback's thread in a suspending send until
            // the value is taken.
            if (result.isFailure) {
                runBlocking {
                    send(Unit)
                }
            }
        }
    }
    val path = file.parentFile.canonicalFile.path
    synchronized(FileObserverRegistry.lock) {
        FileObserverRegistry.registry.getOrPut(path) {
            FileObserverRegistry(path)
        }.apply {
            observers.add(observer)
            if (observers.size == 1) {
                startWatching()
            }
        }
    }
    val unregisterRunnable = FileObserverSubscription(path, observer)
    send(Unit)
    awaitClose {
        unregisterRunnable.stopWatching()
    }
}
