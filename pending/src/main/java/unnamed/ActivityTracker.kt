package unnamed

import android.app.Activity
import android.os.Bundle

import java.util.concurrent.atomic.AtomicBoolean

object ActivityTracker {
    @JvmField
    val registered: AtomicBoolean = AtomicBoolean(false)

    /** Hands every newly created activity to [CurrentActivityHolder]. */
    class CreatedCallback : ActivityLifecycleAdapter() {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Fires only for activities created after this callback is registered.
            CurrentActivityHolder.instance.track(activity)
        }
    }
}
