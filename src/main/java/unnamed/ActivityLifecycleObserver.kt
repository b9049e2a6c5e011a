/*
 * Turns activity callbacks into app-wide lifecycle events on the owner's registry by counting
 * started and resumed activities. From API 29, per-activity callbacks registered before creation
 * catch post-start and post-resume; below 29, creation wires in the report fragment's process
 * listener instead. The counters and the pauseSent and stopSent flags live on the owner, shared by
 * every activity.
 */
package unnamed

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ReportFragment

class ActivityLifecycleObserver(val owner: AppLifecycleOwner) : EmptyActivityLifecycleCallbacks() {
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        AppLifecycleOwner.Api29Helper.registerCallbacks(
            activity,
            object : EmptyActivityLifecycleCallbacks() {
                override fun onActivityPostStarted(activity: Activity) {
                    // Only the first start after a sent stop gives ON_START, so moving between
                    // activities, where the next starts before the last stops, sends nothing.
                    owner.startedCounter++
                    if (owner.startedCounter == 1 && owner.stopSent) {
                        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                        owner.stopSent = false
                    }
                }
                override fun onActivityPostResumed(activity: Activity) {
                    owner.activityResumed()
                }
            }
        )
    }

    override fun onActivityPaused(activity: Activity) {
        // When the last resumed activity pauses, the owner's delayed runnable is posted for 700 ms
        // later instead of running at once.
        owner.resumedCounter--
        if (owner.resumedCounter == 0) {
            owner.handler!!.postDelayed(owner.delayedRunnable, 700L)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // ON_STOP needs zero started activities and a pause already sent; stopSent then arms the
        // next ON_START.
        owner.startedCounter--
        if (owner.startedCounter == 0 && owner.pauseSent) {
            owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            owner.stopSent = true
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT < 29) {
            (activity.fragmentManager
                .findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") as ReportFragment)
                .setProcessListener(owner.reportListener)
        }
    }
}
