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
    fun getAppProcesses(context: Context): List<ProcessDetails> {

        // Only processes sharing this app's uid are counted as the app's own.
        val currentProcessUid: Int = context.applicationInfo.uid
        // This is the default process name. The process whose name matches it gets
        // defaultProcess = true.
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
                val builder = ProcessDetails.builder()
                builder.processName = processName
                builder.pid = it.pid
                // Bit 1 of setFields is set once pid is assigned, bit 2 after importance, and bit 4
                // after defaultProcess.
                builder.setFields = (builder.setFields.toInt() or 1).toByte()
                builder.importance = it.importance
                builder.setFields = (builder.setFields.toInt() or 2).toByte()
                builder.defaultProcess = processName == packageName
                builder.setFields = (builder.setFields.toInt() or 4).toByte()
                builder.build()
            }

    }

    /**
     * Gets the current process details, with reasonable defaults in case it was not found
     */
    fun getCurrentProcess(context: Context): ProcessDetails {
        // If this pid is not in the list, defaultProcess() is returned.
        val pid: Int = Process.myPid()
        return getAppProcesses(context)
            .firstOrNull { it.pid == pid }
            ?: defaultProcess()
    }

    private fun defaultProcess(): ProcessDetails {
        val pid: Int = Process.myPid()
        val processName: String = when {
            // Newer releases read the name from Process and P and later from Application. Older
            // ones, or a null name, give "".
            Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
            else -> ""
        }
        val builder = ProcessDetails.builder()
        builder.processName = processName
        builder.pid = pid
        builder.setFields = (builder.setFields.toInt() or 1).toByte()
        // Importance is 0 and defaultProcess is false, with all three bits of setFields set.
        builder.importance = 0
        builder.defaultProcess = false
        builder.setFields = (builder.setFields.toInt() or 2 or 4).toByte()
        return builder.build()
    }

}
