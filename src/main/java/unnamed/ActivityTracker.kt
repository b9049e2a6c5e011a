/*
 * Groups a shared AtomicBoolean registration flag with a creation callback that overrides only
 * onActivityCreated, leaving every other lifecycle event to EmptyActivityLifecycleCallbacks.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ReportFragment

import java.util.concurrent.atomic.AtomicBoolean

object ActivityTracker {
    @JvmField
    val registered: AtomicBoolean = AtomicBoolean(false)

    /** Injects the lifecycle report fragment into every newly created activity. */
    class CreatedCallback : EmptyActivityLifecycleCallbacks() {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            ReportFragment.injectIfNeededIn(activity)
        }
    }
}
