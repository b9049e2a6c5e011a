package unnamed

import android.app.Application
import com.evneren.hope4d.server.response.JsonReferralUsers
import com.evneren.hope4d.server.response.UserList

/**
 * The referral-users tab's view model (ReferralUserFragment): the users the signed-in user referred
 * (get-referral-users), and the user picked by position (EventDispatcher kind 17), which the tab
 * opens in ReferralUserDetailFragment. A rename elsewhere (REFRESH_DATA) reloads the list.
 */
class MyReferralUserViewModel(application: Application, @JvmField val eventManager: AppDatabase) : BaseViewModel(application) {

    override fun getScreenName(): String = "referral_users"

    val userListRelay = ValueSubject<ArrayList<UserList?>>()
    val selectedUserRelay = EventEmitter<UserList>()

    init {
        subscribe(eventManager.events) { if (it.type == ActionType.REFRESH_DATA) fetchData() }
    }

    fun fetchData() {
        loadingState.accept(if (refreshing.value == true) LoadingState.DISPLAY_REFRESHING else LoadingState.DISPLAY_LOADING)
        val baseUrl = getBaseUrl()
        request(
            ServiceFactory.create(ReferralService::class.java, baseUrl, 60L).getReferralUsers(),
            { response: JsonReferralUsers -> onUsers(response) },
            { errorInfo -> if (handleError(errorInfo, false)) loadingState.accept(LoadingState.RETRY) },
            false,
            baseUrl,
        )
    }

    private fun onUsers(response: JsonReferralUsers) {
        refreshing.accept(false)
        val users = ArrayList<UserList?>(response.data ?: ArrayList())
        userListRelay.accept(users)
        loadingState.accept(if (users.isEmpty()) LoadingState.DISPLAY_NO_RECORD else LoadingState.FINISH_LOADING)
    }
}
