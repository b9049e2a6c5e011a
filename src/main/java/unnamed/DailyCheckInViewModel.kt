package unnamed

import android.app.Application
import com.evneren.hope4d.base.BaseWebViewModel
import com.evneren.hope4d.module.home.model.DailyCheckInMessage
import com.evneren.hope4d.module.home.model.DailyCheckInReward
import com.evneren.hope4d.server.response.AttendanceGift
import com.evneren.hope4d.server.response.DailyCheckInCover
import com.evneren.hope4d.server.response.JsonDailyCheckIn

/**
 * DailyCheckInFragment's view model: the gift calendar and the user's day from get-daily-check-in
 * (DispatchingCallback kind 0 turns them into the calendar, the reward texts and whether check-in
 * is open). Check-in (TaskDispatcher kind 13) shows the pending deposit's amount, or sends
 * check-in-attendance and reloads (ResultConsumer kind 10). A tapped day previews its gift
 * (ActionRouter kind 11).
 */
class DailyCheckInViewModel(application: Application, @JvmField val currencyHolder: CmsRepository) : BaseViewModel(application) {

    override fun getScreenName(): String = "daily_check_in"

    var dailyCheckInCover: DailyCheckInCover? = null

    val titleMessage = ValueSubject<String>()
    val attendanceGiftList = ValueSubject<List<AttendanceGift?>>()
    val checkInEnabled = ValueSubject<Boolean>()
    val dailyCheckInReward1 = ValueSubject<DailyCheckInMessage>()
    val dailyCheckInReward2 = ValueSubject<DailyCheckInReward>()

    /** Check-in tapped (ActionConsumer kind 8), a pending deposit's amount, and a page to open. */
    val checkInTrigger = EventEmitter<Unit>()
    val depositEvent = EventEmitter<String>()
    val openURL = EventEmitter<BaseWebViewModel>()

    val result: DailyCheckInCover? get() = dailyCheckInCover
    val giftList: ValueSubject<List<AttendanceGift?>> get() = attendanceGiftList
    val rewardOne: ValueSubject<DailyCheckInMessage> get() = dailyCheckInReward1
    val rewardTwo: ValueSubject<DailyCheckInReward> get() = dailyCheckInReward2

    init {
        subscribe(checkInTrigger, TaskDispatcher(13, this))
    }

    fun refresh() {
        loadState.accept(LoadingState.DISPLAY_LOADING)
        val baseUrl = getBaseUrl()
        request(
            ServiceFactory.create(CheckInApi::class.java, baseUrl, 60L).getDailyCheckIn(),
            DispatchingCallback(0, this),
            { errorInfo -> if (handleError(errorInfo, false)) loadState.accept(LoadingState.RETRY) },
            false,
            baseUrl,
        )
    }

    /** Back to the user's own day after a previewed one. */
    fun reset() = refresh()
}
