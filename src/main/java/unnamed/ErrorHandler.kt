package unnamed

import com.evneren.hope4d.server.response.ErrorInfo

/**
 * A request's failure (kind 4: a withdrawal, kind 5: the partnership list, ...): loading ends and
 * the server's message shows.
 */
class ErrorHandler(val kind: Int, val target: BaseViewModel) : (ErrorInfo) -> Any? {
    override fun invoke(info: ErrorInfo): Any? = target.handleError(info, true)
}
