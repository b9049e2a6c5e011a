package unnamed

import android.app.Application
import org.koin.core.context.GlobalContext

/** BaseApplication's lazy settings (kind 0): the app's stored settings (CmsRepository), read at start-up. */
class SettingsInitializer(val kind: Int, val application: Application) : () -> CmsRepository {
    override fun invoke(): CmsRepository = GlobalContext.get().get()
}
