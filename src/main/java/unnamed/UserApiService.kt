/*
 * Retrofit interface: each method maps one relative path onto the base URL the service is built
 * with. GET calls send nothing, and each POST sends its param object as the request body.
 */
package unnamed

import com.evneren.hope4d.server.body.RemoveBankParam
import com.evneren.hope4d.server.body.UpdatePackageParam
import com.evneren.hope4d.server.body.UpdateProfileParam
import com.evneren.hope4d.server.response.JsonPackageInfo
import com.evneren.hope4d.server.response.JsonProfile
import com.evneren.hope4d.server.response.RootResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The logged-in user's account: profile, bank accounts, package and rank.
 */
interface UserApiService {

    @GET("get-profile")
    fun getProfile(): ApiObservable<JsonProfile>

    /**
     * The reply is the bare RootResponse, so this call yields no updated profile data.
     */
    @POST("update-profile")
    fun updateProfile(@Body param: UpdateProfileParam): ApiObservable<RootResponse>

    @POST("remove-bank")
    fun removeBank(@Body param: RemoveBankParam): ApiObservable<RootResponse>

    @GET("get-package-info")
    fun getPackageInfo(): ApiObservable<JsonPackageInfo>

    @POST("update-package")
    fun updatePackage(@Body param: UpdatePackageParam): ApiObservable<RootResponse>
}
