package unnamed

import com.evneren.hope4d.server.response.RootResponse

/**
 * A request's success callback chosen by kind (owner first): 6 is the rename dialog's
 * update-custom-name reply (ActionDispatcher kind 22).
 */
class ViewModelCallback(val viewModel: BaseViewModel, val kind: Int) : (RootResponse) -> Unit {
    override fun invoke(response: RootResponse) {
        when (kind) {
            6 -> (viewModel as RenameUsernameViewModel).onRenamed(response)
        }
    }
}
