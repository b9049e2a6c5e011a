/*
 * Subclass of CloseableViewModel that takes an Application but adds no members.
 */
package unnamed

import android.app.Application

open class AppInitializer(application: Application):CloseableViewModel() {
}
