package unnamed

import com.evneren.hope4d.server.response.JsonHistory
import com.evneren.hope4d.server.response.JsonHistoryMasterData
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The user's history: the tabs, and one page of records of a type between two dates
 * ("yyyy-MM-dd", both included).
 */
interface HistoryApi {

    @GET("get-history-master-data")
    fun getHistoryMasterData(): ApiObservable<JsonHistoryMasterData>

    @GET("get-history")
    fun getHistory(
        @Query("type") type: String?,
        @Query("page") page: Int?,
        @Query("size") size: Int?,
        @Query("from_date") fromDate: String?,
        @Query("to_date") toDate: String?
    ): ApiObservable<JsonHistory>
}
