package unnamed

import com.evneren.hope4d.server.response.JsonMasterData
import retrofit2.http.GET

/**
 * The master data: countries with their currencies and dial codes, languages, register switches.
 */
interface CurrencyApi {

    @GET("get-master-data")
    fun fetch(): ApiObservable<JsonMasterData>
}
