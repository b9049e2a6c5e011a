package unnamed

import android.content.SharedPreferences

import com.facebook.internal.instrument.crashshield.CrashShieldHandler as e90

import java.util.concurrent.atomic.AtomicBoolean

/** Writes the internal user data JSON to shared preferences. */
class pc3(@JvmField val a: String) : Runnable {
    override fun run() {
        val crashingObjects = e90
        // Once this runnable has been recorded as failing, it never runs again.
        if (crashingObjects.isObjectCrashing(this)) {
            return
        }

        try {
            val contains = crashingObjects.isObjectCrashing(qc3::class.java)
            var preferences: SharedPreferences? = null
            val initialized: AtomicBoolean? = if (!contains) {
                try {
                    qc3.c
                } catch (th: Throwable) {
                    e90.handleThrowable(th, qc3::class.java)
                    null
                }
            } else {
                null
            }
            // Make sure the store is set up before writing to it.
            if (!initialized!!.get()) {
                val store = qc3.f
                if (!e90.isObjectCrashing(qc3::class.java)) {
                    try {
                        store.b()
                    } catch (th: Throwable) {
                        e90.handleThrowable(th, qc3::class.java)
                    }
                }
            }
            if (!e90.isObjectCrashing(qc3::class.java)) {
                try {
                    preferences = qc3.b
                } catch (th: Throwable) {
                    e90.handleThrowable(th, qc3::class.java)
                }
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            preferences!!.edit().putString("com.facebook.appevents.UserDataStore.internalUserData", a).apply()
        } catch (th: Throwable) {
            e90.handleThrowable(th, this)
        }
    }
}
