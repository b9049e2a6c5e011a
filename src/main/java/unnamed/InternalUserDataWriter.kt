/*
 * Stores the given internal user data string in shared preferences, as a Runnable. It first checks
 * the crash shield flags for itself and for UserDataStoreState, sets the store up when its
 * initialized flag reads false, then takes the store's preferences and writes the string.
 * Throwables are handed to CrashShieldHandler rather than thrown to the caller.
 */
package unnamed

import android.content.SharedPreferences

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

import java.util.concurrent.atomic.AtomicBoolean

/** Writes the internal user data JSON to shared preferences. */
class InternalUserDataWriter(@JvmField val internalUserData: String) : Runnable {
    override fun run() {
        // A runnable the crash shield has flagged returns at once and writes nothing.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }

        try {
            val contains = CrashShieldHandler.isObjectCrashing(UserDataStoreState::class.java)
            var preferences: SharedPreferences? = null
            val initialized: AtomicBoolean? = if (!contains) {
                try {
                    UserDataStoreState.initialized
                } catch (th: Throwable) {
                    CrashShieldHandler.handleThrowable(th, UserDataStoreState::class.java)
                    null
                }
            } else {
                null
            }
            // Make sure the store is set up before writing to it.
            if (!initialized!!.get()) {
                if (!CrashShieldHandler.isObjectCrashing(UserDataStoreState::class.java)) {
                    try {
                        UserDataStoreState.initAndWait()
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, UserDataStoreState::class.java)
                    }
                }
            }
            if (!CrashShieldHandler.isObjectCrashing(UserDataStoreState::class.java)) {
                try {
                    preferences = UserDataStoreState.sharedPreferences
                } catch (th: Throwable) {
                    CrashShieldHandler.handleThrowable(th, UserDataStoreState::class.java)
                }
            }
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so run() does not wait for the disk.
            preferences!!.edit().putString("com.facebook.appevents.UserDataStore.internalUserData", internalUserData).apply()
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
        }
    }
}
