/*
 * Declares the Retrofit endpoints for betting: placing bets of two kinds, fetching master data and
 * lottery pools, checking orders, and rebuying or cancelling bets. Each method returns an
 * ApiObservable of its JSON response type. POST methods send their parameter object as the request
 * body, and GET methods take no arguments. Paths are relative, so they resolve against the
 * Retrofit base URL.
 */
package unnamed

import com.evneren.hope4d.server.body.CheckOrderParam
import com.evneren.hope4d.server.body.PlaceBetParam
import com.evneren.hope4d.server.body.PlaceBetTwoParam
import com.evneren.hope4d.server.body.ReBuyCancelBetParam
import com.evneren.hope4d.server.response.JsonBet
import com.evneren.hope4d.server.response.JsonBet2LotteryPool
import com.evneren.hope4d.server.response.JsonBetOneMasterData
import com.evneren.hope4d.server.response.JsonBetTwo
import com.evneren.hope4d.server.response.JsonCancelBet
import com.evneren.hope4d.server.response.JsonCheckOrder
import com.evneren.hope4d.server.response.JsonReBet
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface UserBetApi {

    @POST("place-bet")
    fun placeBet(@Body param: PlaceBetParam): ApiObservable<JsonBet>

    @POST("place-bet-two")
    fun placeBetTwo(@Body param: PlaceBetTwoParam): ApiObservable<JsonBetTwo>

    @GET("get-bet-master-data")
    fun getBetMasterData(): ApiObservable<JsonBetOneMasterData>

    @GET("retrieve-lottery-pool-list")
    fun retrieveLotteryPoolList(): ApiObservable<JsonBet2LotteryPool>

    /**
     * The same call as retrieveLotteryPoolList, under the name the Bet Two screen uses.
     */
    @GET("retrieve-lottery-pool-list")
    fun retrieveLotteries(): ApiObservable<JsonBet2LotteryPool>

    @POST("check-order")
    fun checkOrder(@Body param: CheckOrderParam): ApiObservable<JsonCheckOrder>

    /**
     * Rebuy and cancel share ReBuyCancelBetParam and differ only in path and response type.
     */
    @POST("rebuy-bet")
    fun rebuyBet(@Body param: ReBuyCancelBetParam): ApiObservable<JsonReBet>

    @POST("cancel-bet")
    fun cancelBet(@Body param: ReBuyCancelBetParam): ApiObservable<JsonCancelBet>
}
