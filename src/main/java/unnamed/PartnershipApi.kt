/*
 * Retrofit GET of get-partnership, returning the partnership reply observably.
 */
package unnamed

import com.evneren.hope4d.server.response.JsonPartnership
import retrofit2.http.GET

interface PartnershipApi {

    @GET("get-partnership")
    fun getPartnership(): ApiObservable<JsonPartnership>
}
