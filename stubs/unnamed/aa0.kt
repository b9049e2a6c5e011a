package unnamed

/**
 * Stand-in for Crashlytics' report model (firebase-crashlytics is not served here), under the
 * minified names the app's build gave it: aa0.e.d.a.c is a session event's process details.
 */
abstract class aa0 {
    abstract class e {
        abstract class d {
            abstract class a {
                /** One process: a() its name, b() its pid, c() its importance, d() whether it is the default process. */
                abstract class c {
                    abstract fun a(): String
                    abstract fun b(): Int
                    abstract fun c(): Int
                    abstract fun d(): Boolean
                }
            }
        }
    }
}
