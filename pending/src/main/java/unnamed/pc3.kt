package unnamed

import android.content.SharedPreferences

import java.util.concurrent.atomic.AtomicBoolean

/** Writes the internal user data JSON to shared preferences. */
class pc3(@JvmField val a: String) : Runnable {
    override fun run() {
        val crashingObjects = e90.a_4
        // Once this runnable has been recorded as failing, it never runs again.
        if (crashingObjects.contains(this)) {
            return
        }

        try {
            val contains = crashingObjects.contains(qc3::class.java)
            var preferences: SharedPreferences? = null
            val initialized: AtomicBoolean? = if (!contains) {
                try {
                    qc3.c
                } catch (th: Throwable) {
                    e90.a(qc3::class.java, th)
                    null
                }
            } else {
                null
            }
            // Make sure the store is set up before writing to it.
            if (!initialized!!.get()) {
                val store = qc3.f
                if (!e90.a_4.contains(qc3::class.java)) {
                    try {
                        store.b()
                    } catch (th: Throwable) {
                        e90.a(qc3::class.java, th)
                    }
                }
            }
            if (!e90.a_4.contains(qc3::class.java)) {
                try {
                    preferences = qc3.b
                } catch (th: Throwable) {
                    e90.a(qc3::class.java, th)
                }
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            preferences!!.edit().putString("com.facebook.appevents.UserDataStore.internalUserData", a).apply()
        } catch (th: Throwable) {
            e90.a(this, th)
        }
    }
}
