package unnamed

import android.app.Application
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.server.response.ErrorInfo
import com.evneren.hope4d.server.response.RootResponse
import com.evneren.hope4d.util.ValidateModel

/**
 * RenameUsernameDialogFragment's view model: a custom name for a referred user ([memberId]).
 * Confirm checks the name and sends update-custom-name (ActionDispatcher kind 22); a saved name
 * closes the dialog and asks the referral screens to reload (REFRESH_DATA).
 */
class RenameUsernameViewModel(
    application: Application,
    @JvmField val hashGenerator: NetworkClient,
    @JvmField val eventManager: AppDatabase,
) : BaseViewModel(application) {

    override fun getScreenName(): String = "rename_username"

    val memberId = ValueSubject<String>()
    val username = ValueSubject("")
    val usernameError = ValueSubject<ValidateModel>()

    /** The typed name, the two buttons and the fragment's own events. */
    val usernameTextObserver = EventEmitter<CharSequence>()
    val cancelButtonObserver = EventEmitter<Unit>()
    val confirmButtonObserver = EventEmitter<Unit>()
    val fragmentEvent = EventEmitter<Unit>()

    val isClose = EventEmitter<Unit>()

    val usernameValidation: ValueSubject<ValidateModel> get() = usernameError
    val retrofitClient: ServiceFactory get() = ServiceFactory

    init {
        subscribe(usernameTextObserver) { username.accept(it.toString()) }
        subscribe(cancelButtonObserver) { isClose.emit(Unit) }
        subscribe(confirmButtonObserver, ActionDispatcher(22, this))
    }

    fun onRenamed(response: RootResponse) {
        response.message?.let { errorMessage.emit(it) }
        eventManager.events.emit(ActionEvent().apply { type = ActionType.REFRESH_DATA })
        isClose.emit(Unit)
    }

    fun onRenameFailed(errorInfo: ErrorInfo) {
        handleError(errorInfo, true)
    }
}
