package unnamed

import com.evneren.hope4d.server.response.JsonBetOneMasterData
import com.evneren.hope4d.server.response.JsonPartnership
import com.evneren.hope4d.server.response.JsonWalletBalance
import io.reactivex.rxjava3.core.Observable

/**
 * The bet calls' holder (a Koin single); the calls are made on UserBetApi where they are sent.
 */
class BetRepository

/**
 * The pool, wallet-balance and partnership calls (a Koin single).
 */
class PoolRepository {

    /** The wallet balance (the wallet view model's pool data). */
    fun getPoolData(baseUrl: String): Observable<JsonWalletBalance> =
        ServiceFactory.create(WalletService::class.java, baseUrl, 60L).getWalletBalance()

    companion object {
        /** The partnerships of the home screen. */
        @JvmStatic
        fun getPartnerships(baseUrl: String): Observable<JsonPartnership> =
            ServiceFactory.create(PartnershipApi::class.java, baseUrl, 60L).getPartnership()

        /** The Bet One master data: providers, their pools by draw date, number types. */
        @JvmStatic
        fun retrievePools(baseUrl: String): Observable<JsonBetOneMasterData> =
            ServiceFactory.create(UserBetApi::class.java, baseUrl, 60L).getBetMasterData()
    }
}
