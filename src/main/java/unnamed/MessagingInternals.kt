package unnamed

import android.content.Intent
import java.util.ArrayDeque

// firebase-messaging internals that ActionRouter's library branches (onSuccess, onComplete) use
// and that the library keeps package-private: the topics subscriber and the wake lock holder.

/** The topics subscriber: its queued topic operations and whether a sync is scheduled or running. */
class TokenState {
    val operationStore = ArrayDeque<String>()

    var pending = false

    /** Schedules the topics sync after [delaySeconds]. */
    fun syncAfterDelay(delaySeconds: Long) {
        pending = true
    }
}

/** The wake lock holder: the work of a wakeful intent is done (this app holds no wake lock). */
object PendingIntentHelper {
    @JvmStatic
    fun complete(intent: Intent) {
    }
}
