package unnamed

import com.evneren.hope4d.server.body.ReferralCustomNameParam
import com.evneren.hope4d.server.response.JsonBonusCommission
import com.evneren.hope4d.server.response.JsonReferral
import com.evneren.hope4d.server.response.JsonReferralUsers
import com.evneren.hope4d.server.response.RootResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Referrals: the user's link, the users they referred, and the bonus commission earned.
 */
interface ReferralService {

    @GET("get-referral")
    fun getReferral(): ApiObservable<JsonReferral>

    @GET("get-referral-users")
    fun getReferralUsers(): ApiObservable<JsonReferralUsers>

    @POST("update-custom-name")
    fun updateCustomName(@Body param: ReferralCustomNameParam): ApiObservable<RootResponse>

    @GET("get-bonus-commission")
    fun getBonusCommission(@Query("page") page: Int?): ApiObservable<JsonBonusCommission>
}

/**
 * The referral calls are one interface; ReferralApi is its other name.
 */
typealias ReferralApi = ReferralService
