package unnamed

import com.evneren.hope4d.server.body.RegisterSocialParams
import com.evneren.hope4d.server.body.UpdateFcmParams
import com.evneren.hope4d.server.response.JsonBlog
import com.evneren.hope4d.server.response.JsonCmsData
import com.evneren.hope4d.server.response.JsonDrawerNavData
import com.evneren.hope4d.server.response.JsonLogin
import com.evneren.hope4d.server.response.JsonMaintenance
import com.evneren.hope4d.server.response.JsonPromotion
import com.evneren.hope4d.server.response.RootResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The push token, social sign-in, and the content every user sees (CMS data, closed state, drawer
 * links and products, promotions, blog).
 */
interface GeneralApi {

    @POST("update-fcm-token")
    fun updateFcmToken(@Body param: UpdateFcmParams): ApiObservable<RootResponse>

    @POST("register-social")
    fun registerSocial(@Body param: RegisterSocialParams): ApiObservable<JsonLogin>

    @GET("get-cms-data")
    fun getCmsData(): ApiObservable<JsonCmsData>

    @GET("get-maintenance-info")
    fun getMaintenanceInfo(): ApiObservable<JsonMaintenance>

    @GET("get-drawer-nav-data")
    fun getDrawerNavData(): ApiObservable<JsonDrawerNavData>

    @GET("get-promotion-list")
    fun getPromotionList(): ApiObservable<JsonPromotion>

    /**
     * A null or empty category lists every article.
     */
    @GET("get-blog")
    fun getBlog(@Query("category") category: String?): ApiObservable<JsonBlog>
}
