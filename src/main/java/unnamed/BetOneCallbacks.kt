package unnamed

import com.evneren.hope4d.server.response.ErrorInfo
import com.evneren.hope4d.server.response.JsonBetOneMasterData

/**
 * get-bet-master-data answered on opening the Bet One screen: the whole screen is set up from it
 * ([showLoading] is the loading the request started with).
 */
class BetOneSuccessCallback(val viewModel: BetOneViewModel, val showLoading: Boolean) : (JsonBetOneMasterData) -> Any? {
    override fun invoke(response: JsonBetOneMasterData): Any? {
        viewModel.onMasterDataLoaded(response.data, true)
        return Unit
    }
}

/**
 * The master data fetched again (retry, refresh): the pools and providers are updated and the
 * entry in progress stays. [kind] 0 is the Bet One view model's.
 */
class PoolSuccessCallback(val viewModel: BetOneViewModel, val kind: Int) : (JsonBetOneMasterData) -> Any? {
    override fun invoke(response: JsonBetOneMasterData): Any? {
        viewModel.onMasterDataLoaded(response.data, false)
        return Unit
    }
}

/**
 * A failed refetch of the master data: the loading ends and the server's message shows; the
 * screen's retry and refresh fetch again. [kind] 1 is the Bet One view model's.
 */
class RetryCallback(val kind: Int, val viewModel: BaseViewModel) : (ErrorInfo) -> Any? {
    override fun invoke(info: ErrorInfo): Any? = viewModel.handleError(info, true)
}

/**
 * A failed request of a view model: the loading ends and the server's message shows. [kind] 1 is
 * the Bet One view model's, 4 the wallet's pool data, 5 the rename of a referral user.
 */
class ErrorCallback(val kind: Int, val viewModel: BaseViewModel) : (ErrorInfo) -> Any? {
    override fun invoke(info: ErrorInfo): Any? = viewModel.handleError(info, true)
}
