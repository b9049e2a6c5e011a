package unnamed

import com.evneren.hope4d.server.body.CheckInAttendanceParam
import com.evneren.hope4d.server.response.JsonCheckInAttendance
import com.evneren.hope4d.server.response.JsonDailyCheckIn
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The daily check-in: the gift calendar and checking in for today.
 */
interface CheckInApi {

    @GET("get-daily-check-in")
    fun getDailyCheckIn(): ApiObservable<JsonDailyCheckIn>

    @POST("check-in-attendance")
    fun checkInAttendance(@Body param: CheckInAttendanceParam): ApiObservable<JsonCheckInAttendance>
}
