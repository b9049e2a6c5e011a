package unnamed

import com.evneren.hope4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.hope4d.server.response.ErrorInfo
import com.evneren.hope4d.server.response.JsonCancelBet
import com.evneren.hope4d.server.response.JsonReBet
import com.evneren.hope4d.server.response.RootResponse

/**
 * A request's success by kind: 3 update-profile (EditProfileViewModel: the saved profile's
 * message, then the screen closes); 4 rebuy-bet (CancelBetViewModel: Bet One opens with the
 * rounds); other kinds show the reply's message.
 */
class SuccessCallback(val kind: Int, val target: BaseViewModel) : (Any?) -> Any? {
    override fun invoke(response: Any?): Any? {
        when (kind) {
            3 -> (target as EditProfileViewModel).onProfileUpdated(response as RootResponse)
            4 -> (response as JsonReBet).data?.let { (target as CancelBetViewModel).reBetCover.emit(it) }
            else -> (response as? RootResponse)?.message?.takeIf { it.isNotEmpty() }?.let { target.errorMessage.emit(it) }
        }
        return Unit
    }
}

/** A request's failure: loading ends and the server's message shows. */
class FailureCallback(val kind: Int, val target: BaseViewModel) : (ErrorInfo) -> Any? {
    constructor(target: BaseViewModel, kind: Int) : this(kind, target)

    override fun invoke(info: ErrorInfo): Any? = target.handleError(info, true)
}

/** A request's success by kind: 3 cancel-bet (CancelBetViewModel: the order is cancelled). */
class SuccessHandler(val kind: Int, val target: BaseViewModel) : (Any?) -> Any? {
    override fun invoke(response: Any?): Any? {
        if (kind == 3) (target as CancelBetViewModel).onCancelled(response as JsonCancelBet)
        return Unit
    }
}

/** A request's failure: loading ends and the server's message shows. */
class FailureHandler(val kind: Int, val target: BaseViewModel) : (ErrorInfo) -> Any? {
    override fun invoke(info: ErrorInfo): Any? = target.handleError(info, true)
}

/** The answer to "cancel this order?": confirmed, the order's view model cancels it. */
class CancelOrderDialogListener(val activity: OrderDetailActivity) : DialogCallback {
    override fun onConfirm() = ActionRouter(21, activity.cancelBetViewModel).accept(Unit)

    override fun onCancel() {}
}
