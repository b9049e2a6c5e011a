/*
 * Retrofit endpoints relative to the base URL given when the service is built. WalletViewModel
 * calls getWalletBalance and WithdrawViewModel calls getWithdrawMasterData; each builds the
 * service with ServiceFactory.create and passes the same URL on to request.
 */
package unnamed

import com.evneren.hope4d.server.body.AddDepositParams
import com.evneren.hope4d.server.body.SubmitWithdrawalParams
import com.evneren.hope4d.server.body.TransferUserWalletParams
import com.evneren.hope4d.server.response.JsonDepositMasterData
import com.evneren.hope4d.server.response.JsonGatewayDeposit
import com.evneren.hope4d.server.response.JsonWalletBalance
import com.evneren.hope4d.server.response.JsonWithdrawMasterData
import com.evneren.hope4d.server.response.RootResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The wallet: balance, deposits, withdrawals and transfers between users.
 */
interface WalletService {

    @GET("get-wallet-balance")
    fun getWalletBalance(): ApiObservable<JsonWalletBalance>

    @GET("get-deposit-master-data")
    fun getDepositMasterData(): ApiObservable<JsonDepositMasterData>

    /**
     * Both deposit routes take the same AddDepositParams; only the gateway route returns data
     * beyond the bare RootResponse.
     */
    @POST("add-bank-deposit")
    fun addBankDeposit(@Body param: AddDepositParams): ApiObservable<RootResponse>

    @POST("add-gateway-deposit")
    fun addGatewayDeposit(@Body param: AddDepositParams): ApiObservable<JsonGatewayDeposit>

    @GET("get-withdraw-master-data")
    fun getWithdrawMasterData(): ApiObservable<JsonWithdrawMasterData>

    /**
     * WithdrawalResponseHandler passes a success reply to WithdrawViewModel.onWithdrawn, which
     * emits UPDATE_BALANCE.
     */
    @POST("submit-withdrawal-request")
    fun submitWithdrawalRequest(@Body param: SubmitWithdrawalParams): ApiObservable<RootResponse>

    @POST("transfer-to-user")
    fun transferToUser(@Body param: TransferUserWalletParams): ApiObservable<RootResponse>
}
