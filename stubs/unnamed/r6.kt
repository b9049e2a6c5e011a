/*
 * Stand-in for Crashlytics' analytics event logger (firebase-crashlytics is not served here), under
 * the minified names of the app's build: r6.b logs one event bundle; q6 passes its events to the
 * logger a it holds. SelectionAction.b is that forwarding.
 */
package unnamed

import android.os.Bundle

interface r6 {
    fun b(bundle: Bundle?)
}

class q6(@JvmField val a: r6)
