/*
 * A Retrofit interface for two server calls: a GET for home data, and a POST that sends add-bank
 * parameters as the request body; each reply arrives as an ApiObservable.
 */
package unnamed

import com.evneren.hope4d.server.body.AddBankParams
import com.evneren.hope4d.server.response.JsonHome
import com.evneren.hope4d.server.response.RootResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {

    @GET("get-home-data")
    fun getHomeData(): ApiObservable<JsonHome>

    @POST("add-bank")
    fun addBank(@Body param: AddBankParams): ApiObservable<RootResponse>
}
