package unnamed

/**
 * Stand-in for the builder of Crashlytics' process details (firebase-crashlytics is not served
 * here). setFields holds the bits of the set fields (1 pid, 2 importance, 4 default process);
 * build() needs the name and all three.
 */
class ProcessDetailsBuilder {
    @JvmField var processName: String? = null
    @JvmField var pid: Int = 0
    @JvmField var importance: Int = 0
    @JvmField var defaultProcess: Boolean = false
    @JvmField var setFields: Byte = 0

    fun build(): ProcessDetails {
        val name = processName
        check(name != null && setFields.toInt() == 7) { "Missing required properties" }
        return Details(name, pid, importance, defaultProcess)
    }

    private class Details(
        override val processName: String,
        override val pid: Int,
        override val importance: Int,
        override val isDefaultProcess: Boolean,
    ) : ProcessDetails() {
        override fun toString(): String =
            "ProcessDetails{processName=$processName, pid=$pid, importance=$importance, defaultProcess=$isDefaultProcess}"
    }
}
