package unnamed

import android.content.Context

/**
 * The app's settings file (SharedPreferences "hope4d_preferences"). put and save are one: a String,
 * Boolean, Int, Long or Float is stored under key; null removes it. Each change is announced on
 * [updates] with its key.
 */
class PreferenceStore(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    val updates = EventEmitter<String>()

    fun put(value: Any?, key: String) {
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
        updates.emit(key)
    }

    fun save(value: Any?, key: String) = put(value, key)

    fun putValue(value: Any?, key: String) = put(value, key)

    fun putBoolean(value: Boolean, key: String) = put(value, key)

    fun get(key: String): Any? = prefs.all[key]

    /** The value under [key], or [default] when none is stored. */
    fun get(default: Any?, key: String): Any? = prefs.all[key] ?: default

    fun getString(key: String, default: String = ""): String = prefs.getString(key, default) ?: default

    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    fun getFloat(key: String, default: Float): Float = prefs.getFloat(key, default)

    fun contains(key: String): Boolean = prefs.contains(key)

    companion object {
        const val FILE_NAME = "hope4d_preferences"
    }
}
