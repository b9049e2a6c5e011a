package unnamed

import android.app.Application
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.server.response.UserList

/**
 * ReferralUserDetailFragment's view model: one referred user (username, last login, turnover).
 * Rename opens the rename dialog for the user's id; transfer opens the transfer screen for the
 * user's username.
 */
class ReferralUserDetailViewModel(application: Application, @JvmField val eventManager: AppDatabase) : BaseViewModel(application) {

    override fun getScreenName(): String = "referral_user_detail"

    /** The user shown (CallbackRouter kind 22) and its id (SwitchingCallback kind 18). */
    val displayList = ValueSubject<UserList>()
    val username = ValueSubject<String>()

    val startReferralUserRenameFragment = EventEmitter<String>()
    val openCommissionTransferDialog = EventEmitter<String>()

    val userDetail: ValueSubject<UserList> get() = displayList
    val fragmentOnFocusEvents: ValueSubject<UserList> get() = displayList
    /** The sheet's context, handed over when its view is created. */
    val screenContext = ValueSubject<android.content.Context>()

    fun onUserList(user: UserList) {
        CallbackRouter(22, this).accept(user)
        SwitchingCallback(18, this).accept(Unit)
    }

    fun onRenameClick() {
        username.value?.let { startReferralUserRenameFragment.emit(it) }
    }

    fun onTransferClick() {
        displayList.value?.username?.let { openCommissionTransferDialog.emit(it) }
    }

    /** A renamed user: the sheet shows the list's new data when the list reloads. */
    fun onEvent(event: ActionEvent) {
        if (event.type == ActionType.REFRESH_DATA) SwitchingCallback(18, this).accept(Unit)
    }
}
