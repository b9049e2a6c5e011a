package unnamed

/**
 * Stand-in for Crashlytics' report model of a session event's process details
 * (firebase-crashlytics is not served here): one process of the app.
 */
abstract class ProcessDetails {
    abstract val processName: String
    abstract val pid: Int
    abstract val importance: Int

    /** Whether this is the app's default process. */
    abstract val isDefaultProcess: Boolean

    companion object {
        @JvmStatic
        fun builder(): ProcessDetailsBuilder = ProcessDetailsBuilder()
    }
}
