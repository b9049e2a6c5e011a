package unnamed

import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.facebook.FacebookSdk

import java.util.concurrent.atomic.AtomicBoolean

/**
 * The state of Facebook's UserDataStore that the SDK keeps private: initialized tells whether the
 * store is set up, initAndWait() sets it up, and sharedPreferences is its preferences.
 */
object UserDataStoreState {
    @JvmField
    val initialized = AtomicBoolean(false)

    @JvmField
    var sharedPreferences: SharedPreferences? = null

    @Suppress("DEPRECATION")
    fun initAndWait() {
        if (initialized.get()) {
            return
        }
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
        initialized.set(true)
    }
}
