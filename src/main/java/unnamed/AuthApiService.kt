package unnamed

import com.evneren.hope4d.server.body.ChangePasswordParams
import com.evneren.hope4d.server.body.LoginParams
import com.evneren.hope4d.server.body.RegisterParams
import com.evneren.hope4d.server.body.RegisterVerifyOtpParams
import com.evneren.hope4d.server.body.ResetPasswordParams
import com.evneren.hope4d.server.response.JsonLogin
import com.evneren.hope4d.server.response.RootResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Account access: login, register with its OTP, and the passwords.
 */
interface AuthApiService {

    @POST("login")
    fun login(@Body param: LoginParams): ApiObservable<JsonLogin>

    @POST("register")
    fun register(@Body param: RegisterParams): ApiObservable<RootResponse>

    /**
     * Sends the OTP to the reference id (a mobile number) for the given currency's country.
     */
    @POST("verify-otp")
    fun verifyOtp(@Body param: RegisterVerifyOtpParams): ApiObservable<RootResponse>

    @POST("reset-password")
    fun resetPassword(@Body param: ResetPasswordParams): ApiObservable<RootResponse>

    @POST("change-password")
    fun changePassword(@Body param: ChangePasswordParams): ApiObservable<RootResponse>
}

/**
 * The register calls are part of AuthApiService; RegisterService is its other name. It is an empty
 * sub-interface rather than a typealias because Java callers name it too.
 */
interface RegisterService : AuthApiService
