/*
 * A response callback that picks its action by kind and casts payload and value to the types that
 * branch expects; a mismatch throws ClassCastException. Kind 0 emits once remote config arrives.
 * Kind 1 sets a formatted double amount. Kind 2 posts a toast and a completion event. Kind 3
 * handles drawer data, the daily check-in and announcements. Kind 4 runs a function, and any other
 * kind reloads wallet data.
 */
package unnamed

import com.evneren.hope4d.server.remote_config.RemoteConfigModel
import com.evneren.hope4d.server.response.JsonCheckOrder
import com.evneren.hope4d.server.response.JsonDrawerNavData
import com.evneren.hope4d.server.response.JsonHome
import com.evneren.hope4d.server.response.RootResponse

import java.util.Calendar

class ResponseCallback(val kind: Int, val payload: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
        0 -> {
    val emitter = payload as EventEmitter<Unit>
    value as RemoteConfigModel
     emitter.emit(Unit)

                     Unit}
        1 -> {
    val viewModel = payload as BetSelectionViewModel
    val order = value as JsonCheckOrder
     // A null order or amount shows "-".
     viewModel.doubleAmount.update(order.data?.doubleAmount?.let { NumberFormatter.formatDecimalMY(it, viewModel.sessionManager.currency(), 14) } ?: "-")
                                         Unit}
        2 -> {
    val viewModel = payload as ChangePasswordViewModel
    val response = value as RootResponse
     // A null message becomes an empty toast text.
     viewModel.toastMessage.update(response.message ?: "")
                 viewModel.completedEvent.emit(Unit)
                 Unit}
        3 -> {
val viewModel = payload as HomeViewModel
val token = viewModel.accessToken
val userPrefs = viewModel.userPrefs
val navData = value as JsonDrawerNavData
// Products go to the live data. Other links are stored as JSON under "OTHER_URL".
navData.data?.let { res ->
    res.drawerNavList?.let {
        it.products?.let { eventProducts ->
            viewModel.eventProductsLiveData.update(eventProducts)
        }
        it.others?.let { others ->
            userPrefs.prefs.put(JsonMapper.instance().toJson(others), "OTHER_URL")
        }
    }
}
// User data is loaded only when a token is present.
if (token.latest() != null) {
    viewModel.loadUserData(true)
}
val date = DateFormatter.format(Calendar.getInstance().time, "dd-MMM-yyyy")

// Stops if there is no token, or if the stored date equals today and the shown flag is true, or if
// selectPackageFlag is set. Otherwise it stores today and resets the flag. It emits only when the
// other links include daily_checkin_attendance_url with a url. For example, today's date with the
// flag false runs again.
run f@{
    if (token.latest().isNullOrEmpty()) return@f
    val prefs = userPrefs.prefs
    // Already shown today
    if (prefs.get("", "DATE_FOR_DAILY_CHECK_IN") as String? == date && prefs.get(false, "SHOWN_DAILY_CHECK_IN") as Boolean) return@f
    if (userPrefs.currentUser()?.selectPackageFlag == true) return@f
    prefs.put(date, "DATE_FOR_DAILY_CHECK_IN")
    userPrefs.prefs.put(false, "SHOWN_DAILY_CHECK_IN")
    val other = userPrefs.otherUrls().firstOrNull { it?.key == "daily_checkin_attendance_url" }
    if (other?.url != null) {
        viewModel.openSignUpEvent.emit(Unit)
    }
}

                 // Skips empty announcements. On the same day with the flag false, or on a new
                 // day, it stores the date, resets the flag and emits. On the same day with the
                 // flag true, nothing happens.
                 viewModel.coverLiveData.latest()?.let { home ->
                     home.announcements?.run ff@{
                         if (isEmpty()) return@ff
                         val currentTime = Calendar.getInstance().time
                         val currentDate = DateFormatter.format(currentTime, "dd-MMM-yyyy")
                         val prefs = userPrefs.prefs
                         if ((prefs.get("", "APP_PREFERENCE_DATE_FOR_ANNOUNCEMENT") as String) == currentDate) {
                             if (!(prefs.get(false, "APP_PREFERENCE_SHOWN_ANNOUNCEMENT") as Boolean)) {
                                 prefs.put(currentDate, "APP_PREFERENCE_DATE_FOR_ANNOUNCEMENT")
                                 prefs.put(false, "APP_PREFERENCE_SHOWN_ANNOUNCEMENT")
                                 viewModel.announcementsEvent.emit(this@ff)
                             }
                         } else {
                             prefs.put(currentDate, "APP_PREFERENCE_DATE_FOR_ANNOUNCEMENT")
                             prefs.put(false, "APP_PREFERENCE_SHOWN_ANNOUNCEMENT")
                             viewModel.announcementsEvent.emit(this@ff)
                         }
                     }
                 }
                 Unit
             }
        4 -> {
    (payload as () -> Any?).invoke()
                            }
 else -> {
    val viewModel = payload as WalletViewModel
    val home = value as JsonHome
     viewModel.creditTransferToggle.update(home.data?.creditTransferToggle == true)
                 // LOADING during a swipe refresh, DISPLAY_LOADING otherwise.
                 if (viewModel.swipeRefreshing.latest() == true) viewModel.loadingState.update(LoadingState.LOADING) else viewModel.loadingState.update(LoadingState.DISPLAY_LOADING)

                 // Pool data is then requested for the current pool.
                 val currentPool = BaseViewModel.currentPool()
     viewModel.request(viewModel.poolRepository.getPoolData(currentPool), ResponseHandler(viewModel, 4), ErrorCallback(4, viewModel), false, currentPool)
     Unit}

        }
    }
}
