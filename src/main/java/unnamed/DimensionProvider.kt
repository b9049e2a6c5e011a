package unnamed

import android.content.Context
import android.util.TypedValue

/**
 * Screen sizes and the installed app version (a Koin single).
 */
class DimensionProvider(context: Context) {

    private val context: Context = context.applicationContext

    fun dpToPx(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    /**
     * Compares [version] with the installed versionName, part by part as numbers ("1.10" is newer
     * than "1.9"; a missing or non-numeric part counts as 0). Positive when [version] is newer,
     * 0 when equal, negative when older.
     */
    fun compareVersion(version: String): Int {
        val installed = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        val given = version.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val current = installed.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(given.size, current.size)) {
            val difference = given.getOrElse(i) { 0 } - current.getOrElse(i) { 0 }
            if (difference != 0) return difference
        }
        return 0
    }
}
