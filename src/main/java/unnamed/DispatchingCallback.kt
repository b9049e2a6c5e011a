/*
 * Runs one of seven handlers on a stored target, picked by an integer id, so a single function
 * object can stand in for many callbacks. Ids 0 and 1 turn a daily check-in response and a paged
 * history response into values emitted on the target view model. Id 2 builds a data store
 * migration list from a context. Ids 3 to 5 pass an error to a handler, and any other id dismisses
 * a dialog fragment.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import com.evneren.hope4d.common.data.AppsFlyerData
import com.evneren.hope4d.module.home.model.DailyCheckInMessage
import com.evneren.hope4d.module.home.model.DailyCheckInReward
import com.evneren.hope4d.server.response.AttendanceGift
import com.evneren.hope4d.server.response.ErrorInfo
import com.evneren.hope4d.server.response.HistoryData
import com.evneren.hope4d.server.response.JsonDailyCheckIn
import com.evneren.hope4d.server.response.JsonHistory
import com.evneren.hope4d.server.response.UserCover
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.datastore.preferences.SharedPreferencesMigration

/**
 * Single callback implementation that runs one of several handlers on [target],
 * selected by [dispatchId].
 */
class DispatchingCallback(@JvmField val dispatchId: Int, @JvmField val target: Any?) : (Any?) -> Any? {
	/**
	 * Each branch casts both target and argument to the types it expects, so a mismatched pair
	 * throws ClassCastException. Every branch returns Unit except id 2, which returns its
	 * migration list.
	 */
	override fun invoke(argument: Any?): Any? {
		return when (dispatchId) {
			0 -> {
				val viewModel = target as DailyCheckInViewModel
				val data = (argument as JsonDailyCheckIn).data
				// The cover is stored on the view model first, because the steps below read it
				// back from there rather than from the local data.
				viewModel.dailyCheckInCover = data
				val secondReward = viewModel.dailyCheckInReward2
				val title = viewModel.titleMessage
				val titleMessage = data?.titleMessage
				// A missing title message is emitted as an empty string.
				title.emit(titleMessage ?: "")
				var attendanceGift: List<AttendanceGift?>
				val cover = viewModel.dailyCheckInCover
				val userAttendanceGifts = cover?.userAttendanceGifts
				// A missing gift list becomes an empty list, so the indexing below never sees
				// null.
				attendanceGift = viewModel.dailyCheckInCover?.attendanceGift ?: ArrayList()
				val day = userAttendanceGifts?.day
				val currentDay: Int? = day?.toInt()
				val status = userAttendanceGifts?.status
				// The list is rewritten only when both the day and a non-empty status exist;
				// otherwise the gifts are emitted as received. Days after the current one keep
				// their status in either case.
				if (currentDay != null && status != null && status.isNotEmpty()) {
					// Past days and an approved current day lose their status; a rejected current day keeps it
					val list = attendanceGift.mapIndexed { index, item ->
						val dayNumber = index + 1
						var gift: AttendanceGift? = item
						if (gift != null) {
							if (dayNumber < currentDay) {
								gift = gift.copy(status = "")
							} else if (dayNumber == currentDay && status == "rejected") {
								gift = gift.copy(status = "rejected")
							} else if (dayNumber == currentDay && status == "approved") {
								gift = gift.copy(status = "")
							}
						}
						gift
					}
					attendanceGift = ArrayList(list)
				}
				viewModel.attendanceGiftList.emit(attendanceGift)
				val checkInEnabled = viewModel.checkInEnabled
				val currentStatus = userAttendanceGifts?.status
				// Check-in stays enabled for any status other than approved or rejected, including
				// a null status.
				checkInEnabled.emit(currentStatus != "approved" && userAttendanceGifts?.status != "rejected")
				val approved = userAttendanceGifts?.status == "approved"
				val firstReward = viewModel.dailyCheckInReward1
				if (approved) {
					val amount = userAttendanceGifts?.amount?.toString()
					val rewardText = StringBuilder().append(viewModel.currencyHolder.currency()).append(' ').append(amount ?: "").toString()
					firstReward.emit(DailyCheckInMessage(1, rewardText))
					// The list is zero-based while days start at 1, so index day is the next day's
					// gift (day 3 gives index 3, the day 4 gift); past the end, the name is empty.
					val gift = attendanceGift.getOrNull(userAttendanceGifts?.day?.toInt() ?: 0)
					val giftName = gift?.gift?.name ?: ""
					secondReward.emit(DailyCheckInReward(giftName, 2, 4))
				} else {
					// A status that is not approved, including null, resets both reward slots.
					firstReward.emit(DailyCheckInMessage(2))
					secondReward.emit(DailyCheckInReward(null, -1, 6))
				}
				// Success is emitted only after the title, gift list, enabled flag and both
				// rewards.
				viewModel.loadState.emit(LoadState.SUCCESS)
				Unit
			}
			1 -> {
				val viewModel = target as HistoryViewModel
				val history = argument as JsonHistory
				val data = history.data
				val historyData: ArrayList<HistoryData>? = data?.history?.data
				// The page update and tracking below run only when checkPage accepts the page
				// data.
				val hasData = viewModel.checkPage(historyData)
				val filterType = viewModel.filterType
				val lastPage = viewModel.lastPageNumber
				val pageNumber = viewModel.pageNumber
				if (hasData) {
					history.data?.history?.lastPage?.let { lastPage.emit(it.toInt()) }
					val currentPage = pageNumber.currentValue()
					val nextPage = currentPage?.plus(1)
					if (nextPage != null) {
						pageNumber.emit(nextPage)
					}
					val hasNextPage = viewModel.hasNextPage
					val lastPageNumber = lastPage.currentValue() ?: 0
					// Example: on page 2 with a last page of 3, the page becomes 3 and 3 >= 3 sets
					// hasNextPage to true. The next page makes it 4, and 3 >= 4 gives false.
					hasNextPage.emit(lastPageNumber >= (pageNumber.currentValue() ?: 0))
					history.data?.history?.data?.let {
						// The page data is passed to updateHistory together with the three history
						// collections kept on the view model.
						viewModel.updateHistory(it, viewModel.hitHistory, viewModel.allHistory, viewModel.orderHistory)
					}
					val type = filterType.currentValue()
					// Only the "order" filter sends a tracking event, and only for pages that
					// checkPage accepted.
					if (type == "order") {
						val userSession = viewModel.userSession
						val orderHistoryData: ArrayList<HistoryData>? = history.data?.history?.data
						val pageNumberValue = pageNumber.currentValue()
						val orderType = filterType.currentValue()
						val fromDate = viewModel.dateFrom.currentValue()
						val toDate = viewModel.start.currentValue()
						val map = HashMap<String, String>()
						val currencyHolder = userSession.currencyHolder
						// Every value goes through toString, so a missing page, date or user name
						// is sent as the text "null".
						map["hope4d_currency"] = currencyHolder.currency().toString()
						val cover: UserCover? = currencyHolder.userCover()
						map["hope4d_username"] = cover?.username.toString()
						map["hope4d_page_number"] = pageNumberValue.toString()
						map["hope4d_order_type"] = orderType.toString()
						map["hope4d_from_date"] = fromDate.toString()
						map["hope4d_to_date"] = toDate.toString()
						map["hope4d_order_history_data"] = orderHistoryData.toString()
						userSession.track(AppsFlyerData("order_history", map))
					}
				}
				Unit
			}
			2 -> {
				// This is the only branch whose result is not Unit: it returns a one-element
				// migration list built from the given context and the source's prefix.
				val dataSource = target as LocalDataSource
				val context = argument as Context
				val prefix = dataSource.prefix
				// Every key of the old shared preferences moves into the data store.
				listOf(SharedPreferencesMigration(context, prefix))
			}
			3 -> {
				val handler = target as NavigationViewModel
				val info = argument as ErrorInfo
				// Ids 3, 4 and 5 differ only in the target type, and each passes true along with
				// the error.
				handler.handleError(info, true)
				Unit
			}
			4 -> {
				val handler = target as PaymentErrorHandler
				val info = argument as ErrorInfo
				handler.handleError(info, true)
				Unit
			}
			5 -> {
				val handler = target as SettingViewModel
				val info = argument as ErrorInfo
				handler.handleError(info, true)
				Unit
			}
			else -> {
				// Any id other than 0 to 5 lands here. The argument must still be a View, or the
				// cast throws.
				val fragment: DialogFragment = target as BaseDialogFragment
				(argument as View)
				val dialog: Dialog? = fragment.getDialog()
				if (dialog is BottomSheetDialog) {
					val bottomSheetDialog = dialog
					val isHideable = bottomSheetDialog.behavior.isHideable
				}
				// The fragment is dismissed whether or not its dialog is a bottom sheet.
				fragment.dismiss()
				Unit
			}
		}
	}
}

/** A view model whose request failed: DispatchingCallback 4 ends its loading and shows the message. */
typealias PaymentErrorHandler = BaseViewModel
