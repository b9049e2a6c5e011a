package unnamed

import com.evneren.hope4d.server.remote_config.RemoteConfigModel

/** The startup config last fetched (RemoteConfigTransformer.apply keeps it here). */
object RemoteConfigCache {

    @Volatile
    @JvmStatic
    var config: RemoteConfigModel? = null
        private set

    @JvmStatic
    fun store(model: RemoteConfigModel) {
        config = model
    }
}
