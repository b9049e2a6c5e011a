package unnamed

import com.evneren.hope4d.server.body.AddDepositParams
import com.evneren.hope4d.server.response.ErrorInfo
import com.evneren.hope4d.server.response.JsonGatewayDeposit
import com.evneren.hope4d.server.response.RootResponse

/** add-bank-deposit succeeded (kind 0). */
class DepositRouter(val kind: Int, val target: DepositViewModel, val params: AddDepositParams) : (RootResponse) -> Any? {
    override fun invoke(response: RootResponse): Any? = target.onDeposited(response)
}

/** add-gateway-deposit succeeded (kind 3): its payment link opens. */
class ResponseRouter(val target: DepositViewModel, val kind: Int) : (JsonGatewayDeposit) -> Any? {
    override fun invoke(response: JsonGatewayDeposit): Any? = target.onGatewayDeposit(response)
}

/** A deposit refused (kinds 1 and 2): the server's reason shows. */
class ErrorRouter(val kind: Int, val target: DepositViewModel) : (ErrorInfo) -> Any? {
    override fun invoke(info: ErrorInfo): Any? = target.onDepositError(info)
}

class RequestRouter(val kind: Int, val target: DepositViewModel) : (ErrorInfo) -> Any? {
    override fun invoke(info: ErrorInfo): Any? = target.onDepositError(info)
}

/** The deposit amount's check (kind 11): ActionDispatcher's amount validation. */
typealias InputRouter = ActionDispatcher
