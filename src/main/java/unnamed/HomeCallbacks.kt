package unnamed

import com.evneren.hope4d.server.response.ErrorInfo
import com.evneren.hope4d.server.response.JsonHome

/**
 * The home data's success callback: keeps the home data (the announcements popup reads it), shows
 * its scrolling message, then loads the event products and links (HomeViewModel.loadDrawerNav).
 */
class HomeSuccessCallback(val kind: Int, val viewModel: HomeViewModel) : (JsonHome) -> Unit {
    override fun invoke(json: JsonHome) {
        viewModel.loadState.accept(LoadingState.FINISH_LOADING)
        json.data?.let { cover ->
            viewModel.coverLiveData.accept(cover)
            cover.scrollingMessage?.let { viewModel.announcement.accept(it) }
        }
        viewModel.loadDrawerNav()
    }
}

/** The home requests' error callback: ends the loading and shows the server's message. */
class HomeErrorCallback(val kind: Int, val viewModel: HomeViewModel) : (ErrorInfo) -> Unit {
    override fun invoke(info: ErrorInfo) {
        viewModel.handleError(info, true)
    }
}

/** The home data source HomeViewModel is given; the requests go through ServiceFactory. */
class HomeRepository

/** The feature menu entry types under the name the menu tap branch uses (CallbackRouter kind 16). */
typealias TopToolBarMenuType = HomeMenuType

/** The common dialog (ConfirmDialog) under the name HomeFragment's field gives it. */
typealias CommonDialog = ConfirmDialog
