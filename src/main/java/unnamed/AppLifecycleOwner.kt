package unnamed

import android.app.Activity
import android.app.Application
import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment

/**
 * Stands for lifecycle-process's ProcessLifecycleOwner, whose state is internal to that library:
 * the activity counters and flags that ActivityLifecycleObserver drives, and the process lifecycle
 * they move.
 */
class AppLifecycleOwner : LifecycleOwner {
    @JvmField
    var startedCounter = 0

    @JvmField
    var resumedCounter = 0

    @JvmField
    var pauseSent = true

    @JvmField
    var stopSent = true

    @JvmField
    var handler: Handler? = null

    @JvmField
    val registry = LifecycleRegistry(this)

    // Runs a while after the last activity paused: the process pauses, and stops too when no
    // activity is started any more.
    @JvmField
    val delayedRunnable = Runnable {
        if (resumedCounter == 0) {
            pauseSent = true
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
        if (startedCounter == 0 && pauseSent) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            stopSent = true
        }
    }

    // Below API 29 each activity's report fragment reports its start and resume here.
    @JvmField
    val reportListener = object : ReportFragment.ActivityInitializationListener {
        override fun onCreate() {}

        override fun onStart() {
            startedCounter++
            if (startedCounter == 1 && stopSent) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                stopSent = false
            }
        }

        override fun onResume() {
            activityResumed()
        }
    }

    override val lifecycle: Lifecycle
        get() = registry

    fun activityResumed() {
        resumedCounter++
        if (resumedCounter == 1) {
            if (pauseSent) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                pauseSent = false
            } else {
                handler!!.removeCallbacks(delayedRunnable)
            }
        }
    }

    object Api29Helper {
        @JvmStatic
        fun registerCallbacks(activity: Activity, callback: Application.ActivityLifecycleCallbacks) {
            activity.registerActivityLifecycleCallbacks(callback)
        }
    }
}
