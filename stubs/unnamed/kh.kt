package unnamed

/**
 * Stand-in for the builder of Crashlytics' process details (firebase-crashlytics is not served
 * here), under its minified names: a name, b pid, c importance, d default process, and e the bits
 * of the set fields (1 pid, 2 importance, 4 default process). a() builds once all are set.
 */
class kh {
    @JvmField var a: String? = null
    @JvmField var b: Int = 0
    @JvmField var c: Int = 0
    @JvmField var d: Boolean = false
    @JvmField var e: Byte = 0

    fun a(): aa0.e.d.a.c {
        val name = a
        check(name != null && e.toInt() == 7) { "Missing required properties" }
        return Details(name, b, c, d)
    }

    private class Details(
        private val processName: String,
        private val pid: Int,
        private val importance: Int,
        private val defaultProcess: Boolean,
    ) : aa0.e.d.a.c() {
        override fun a(): String = processName
        override fun b(): Int = pid
        override fun c(): Int = importance
        override fun d(): Boolean = defaultProcess
        override fun toString(): String =
            "ProcessDetails{processName=$processName, pid=$pid, importance=$importance, defaultProcess=$defaultProcess}"
    }

    companion object {
        fun a(): kh = kh()
    }
}
