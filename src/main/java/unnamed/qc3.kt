package unnamed

import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.facebook.FacebookSdk

import java.util.concurrent.atomic.AtomicBoolean

/**
 * The state of Facebook's UserDataStore that the SDK keeps private, under its minified names:
 * c tells whether the store is set up, b() sets it up, b is its preferences, f the store itself.
 */
object qc3 {
    @JvmField
    val c = AtomicBoolean(false)

    @JvmField
    val f: qc3 = this

    @JvmField
    var b: SharedPreferences? = null

    @Suppress("DEPRECATION")
    fun b() {
        if (c.get()) {
            return
        }
        b = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
        c.set(true)
    }
}
