package unnamed

import com.evneren.hope4d.server.response.JsonGetVersion
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The app's versions and the link of its latest APK for a platform ("android").
 */
interface AppApi {

    @GET("get-app-link")
    fun getAppLink(@Query("platform") platform: String): ApiObservable<JsonGetVersion>
}
