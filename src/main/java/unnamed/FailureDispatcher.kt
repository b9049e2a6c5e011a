package unnamed

import com.evneren.hope4d.server.response.ErrorInfo

/**
 * A failed request of a list screen (kind 2: a history page): the page request ends, the
 * pull-to-refresh stops and the server's message is shown.
 */
class FailureDispatcher(val kind: Int, val owner: BaseViewModel) : (ErrorInfo) -> Any? {
    override fun invoke(info: ErrorInfo): Any? {
        if (kind == 2) {
            val viewModel = owner as HistoryViewModel
            viewModel.loading.emit(false)
            viewModel.refreshing.emit(false)
            viewModel.refreshEvent.emit(false)
        }
        owner.handleError(info, true)
        return Unit
    }
}
