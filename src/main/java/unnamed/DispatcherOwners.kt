package unnamed

import android.app.Application
import com.evneren.hope4d.server.response.BetTwoData

// Owners of branches of CallbackDispatcher2, DispatchConsumer and EventDispatcher that no screen or
// view model here is: each is declared with just what its branch uses, for the screen that holds it
// to implement.

/**
 * DispatchConsumer 3 and EventDispatcher else: a view model that refreshes, and reloads once its
 * input is found invalid.
 */
abstract class RefreshViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val validRelay = ValueSubject<Boolean>()

    abstract fun refresh()

    abstract fun reload()
}

/** DispatchConsumer 18: a view model that refreshes on app events. */
abstract class ActionRefreshViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val loading = MutableLiveData(false)

    abstract fun refresh()

    /** The app events that refresh it map to 1 (REFRESH_DATA). */
    object EventMappings {
        @JvmField
        val caseByOrdinal = IntArray(ActionType.values().size).also {
            it[ActionType.REFRESH_DATA.ordinal] = 1
        }
    }
}

/** CallbackDispatcher2 7: a bet history list. */
interface BetHistoryViewModel {
    val historyTag: ValueSubject<ArrayList<BetTwoData>>
}
