package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessInfoHelper {

    /**
     * Determines the processes running as a part of this app.
     */
    @JvmStatic
    fun getAppProcesses(context: Context): List<aa0.e.d.a.c> {

        // Only processes sharing this app's uid are counted as the app's own.
        val currentProcessUid: Int = context.applicationInfo.uid
        // This is the default process name. The process whose name matches it gets d = true.
        val packageName: String = context.applicationInfo.processName

        // If the service or its list is unavailable, the result is an empty list.
        val runningAppProcesses =
            (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
                ?.runningAppProcesses
                ?: emptyList()

        return runningAppProcesses
            .filterNotNull()
            .filter { it.uid == currentProcessUid }
            .map {
                // A running process without a name makes the whole call throw.
                val processName = it.processName ?: throw NullPointerException("Null processName")
                val builder = kh.a()
                builder.a = processName
                builder.b = it.pid
                // Bit 1 of e is set once b is assigned, bit 2 after c, and bit 4 after d.
                builder.e = (builder.e.toInt() or 1).toByte()
                builder.c = it.importance
                builder.e = (builder.e.toInt() or 2).toByte()
                builder.d = processName == packageName
                builder.e = (builder.e.toInt() or 4).toByte()
                builder.a()
            }

    }

    /**
     * Gets the current process details, with reasonable defaults in case it was not found
     */
    fun getCurrentProcess(context: Context): aa0.e.d.a.c {
        // If this pid is not in the list, defaultProcess() is returned.
        val pid: Int = Process.myPid()
        return getAppProcesses(context)
            .firstOrNull { it.b() == pid }
            ?: defaultProcess()
    }

    private fun defaultProcess(): aa0.e.d.a.c {
        val pid: Int = Process.myPid()
        val processName: String = when {
            // Newer releases read the name from Process and P and later from Application. Older
            // ones, or a null name, give "".
            Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
            else -> ""
        }
        val builder = kh.a()
        builder.a = processName
        builder.b = pid
        builder.e = (builder.e.toInt() or 1).toByte()
        // Importance is 0 and d is false, with all three bits of e set.
        builder.c = 0
        builder.d = false
        builder.e = (builder.e.toInt() or 2 or 4).toByte()
        return builder.a()
    }

}
