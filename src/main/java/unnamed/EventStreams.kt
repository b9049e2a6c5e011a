package unnamed

import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * App-wide RxJava setup, run when the first screen is created: an error that has no subscriber
 * left to take it (a request failing after its screen closed) is dropped instead of crashing.
 */
object EventStreams {
    fun initialize() {
        if (RxJavaPlugins.getErrorHandler() == null && !RxJavaPlugins.isLockdown()) {
            RxJavaPlugins.setErrorHandler { }
        }
    }
}
