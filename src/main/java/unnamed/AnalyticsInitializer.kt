package unnamed

import android.app.Application
import org.koin.core.context.GlobalContext

/** BaseApplication's lazy analytics (kind 0): the app's Analytics single, made at start-up. */
class AnalyticsInitializer(val kind: Int, val application: Application) : () -> Analytics {
    override fun invoke(): Analytics = GlobalContext.get().get()
}
