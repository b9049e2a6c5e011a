/*
 * Reacts to values from an RxJava stream: kind picks one branch, which casts target to the screen,
 * view model or binding it works on and casts the value t to the type it expects. Each branch does
 * one thing, such as emitting to a subject, starting an activity or sending a request, then
 * returns. Any kind not matched by 0 to 27 falls to the WalletViewModel branch. Pairing a kind
 * with the wrong target or value type ends in a ClassCastException at the cast.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.evneren.hope4d.R
import com.evneren.hope4d.base.CommonDialogModel
import com.evneren.hope4d.base.SpinnerModel
import com.evneren.hope4d.common.activity.SpinnerPickerActivity
import com.evneren.hope4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.hope4d.module.authenticate.ui.activity.ResetPasswordActivity
import com.evneren.hope4d.module.bet.ui.activity.BetOneActivity
import com.evneren.hope4d.module.bet.ui.activity.BetOneConfirmationActivity
import com.evneren.hope4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.hope4d.module.main.ui.activity.ContactUsActivity
import com.evneren.hope4d.module.main.ui.activity.MainActivity
import com.evneren.hope4d.module.main.ui.activity.SettingActivity
import com.evneren.hope4d.module.wallet.ui.activity.DepositActivity
import com.evneren.hope4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.hope4d.server.body.ReBuyCancelBetParam
import com.evneren.hope4d.server.response.JsonGetVersion
import com.evneren.hope4d.server.response.UserList
import io.reactivex.rxjava3.functions.Consumer

import java.util.Calendar

// Shared handler for emitted values; [kind] selects which screen's reaction runs on [target].
class ResultConsumer(val kind:Int, val target:Any?):Consumer<Any>{
    /**
     * Branches that never read t accept any value; the others cast it, e.g. kind 2 needs an Int
     * position and kind 8 a String.
     */
    override fun accept(t: Any) {
        when(kind){
            0->{
                target as AppUpdateViewModel
                val any =target
                // With no version cover loaded, or a cover without an APK link, a fixed fallback
                // download link is emitted.
                any.downloadUrl.emit(any.appVersionCover.current()?.latestApkLink?:"https://app-download.example/apk/download/android")
                return
            }
            1->{
                target as BaseActivity
                val any =target
                // A null or empty language string does nothing; otherwise ActivityRunnable kind 0
                // receives it on the UI thread.
                val languageString = t as String?
                if (!languageString.isNullOrEmpty()) {
                    any.runOnUiThread(ActivityRunnable(0, any, languageString))
                }
                return
            }
            2->{
                target as BetOneActivity
                val any =target
                val itemPosition = t as Int
                // The dialog texts come from string resources; RemoveNumberListener is passed as
                // the dialog's listener with the tapped item position, so nothing is removed in
                // this branch.
                ViewDialogUtils.showDialog(any.supportFragmentManager,
                    CommonDialogModel(
                        any.getString(R.string.remove_number_confirmation_alert_title),
                        any.getString(R.string.remove_number_confirmation_alert_message),
                        any.getString(R.string.yes),
                        any.getString(R.string.cancel),
                        false
                    ),
                    RemoveNumberListener(any, itemPosition)
                )
                return
            }
            3->{
                target as BetOneConfirmationActivity
                val any =target
                any.finish()
                return
            }
            4->{
                target as BetThreeViewModel
                val any =target
                // t is ignored; the tab keyed "D" is selected every time.
                any.tabSelection.emit("D")
                return
            }
            5->{
                target as BetSelectionViewModel
                val any =target
                val type = t as String
                any.selectBetType(type)
                return
            }
            6->{
                target as BlogViewModel
                val any =target
                any.refresh()
                return
            }
            7->{
                target as LanguageViewModel
                val any =target
                // selectLanguage runs first, then languageCode gets the same "ms" code.
                any.selectLanguage("ms")
                any.languageCode.emit("ms")
                return
            }
            8->{
                target as ContactUsActivity
                val any =target
                val telegramUsername = t as String
                // The intent is bound to the Telegram package, so it opens only that app; when no
                // activity handles it, ActivityNotFoundException is caught and the same username
                // is opened as a web link by whatever app handles ACTION_VIEW.
                val uri = Uri.parse("tg://resolve?domain=$telegramUsername")
                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    `package` = "org.telegram.messenger"
                }
                try {
                    any.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val fallbackUri = Uri.parse("https://t.me/$telegramUsername")
                    val fallbackIntent = Intent(Intent.ACTION_VIEW, fallbackUri)
                    any.startActivity(fallbackIntent)
                }
                return
            }
            9->{
                target as CustomSplashScreenActivity
                val any =target
                val mainIntent = Intent(any.currentContext(), MainActivity::class.java).apply {
                    // NEW_TASK with CLEAR_TASK clears the task before MainActivity starts, so the
                    // splash and any older activities are gone and back does not return to them.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                any.startActivity(mainIntent)
                return
            }
            10->{
                target as DailyCheckInViewModel
                val any =target
                any.refresh()
                return
            }
            11->{
                target as DepositActivity
                val any =target
                val binding = any.binding
                val context = any.currentContext()
                // Resets the upload slip: Glide, bound to the current context, loads the add icon
                // into ivUploadSlip with DiskCacheStrategy.ALL, the placeholder layout is hidden
                // and inputFileSubject is cleared to an empty string.
                val requestManager = Glide.get(context).requestManagerRetriever.get(context)
                val drawable = any.currentContext().getDrawable(R.drawable.ic_add_small)
                requestManager.asDrawable().load(drawable)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(binding.ivUploadSlip)
                ViewDialogUtils.setVisible(binding.placeholderLayout, false)
                any.inputFileSubject.emit("")
                return
            }
            12->{
                target as DepositViewModel
                val any =target
                // t must be Unit here; it is passed on to pickImage.
                any.pickImage.emit(t as Unit)
                return
            }
            13->{
                target as EditProfileViewModel
                val any =target
                val email = t as String
                any.emailInput.emit(email.toString())
                return
            }
            14->{
                target as HistoryViewModel
                val type=target
                // Types other than "order" and "hit", a null type included, get a 30-day range:
                // dateFrom is today minus 30 days and start is today. Subtracting from DAY_OF_YEAR
                // rolls back across month and year ends, so a range built in early January starts
                // in December. "order" and "hit" get today in both fields, from the current epoch
                // seconds. fetchHistory sends dateFrom as the from date and start as the to date.
                val selectedFilterType = type.selected.current()

                if (selectedFilterType != "order" && type.selected.current() != "hit") {
                    val start = DateFormatter.formatDate(Calendar.getInstance().time, "yyyy-MM-dd")
                    val calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -30) }
                    type.dateFrom.emit(DateFormatter.formatDate(calendar.time, "yyyy-MM-dd"))
                    type.start.emit(start)
                } else {
                    val seconds = System.currentTimeMillis() / 1000L
                    type.dateFrom.emit(DateFormatter.formatSeconds(seconds, "yyyy-MM-dd"))
                    type.start.emit(DateFormatter.formatSeconds(seconds, "yyyy-MM-dd"))
                }
                // Runs only after both dates are emitted, because fetchHistory reads them when it
                // builds the request.
                type.fetchHistory()
                return
            }
            15->{
                target as PartnershipViewModel
                val any =target
                val position = t as Int
                // getOrNull turns an out-of-range position into null, so a missing list, a bad
                // position or an empty link all emit the error message and open nothing.
                val partnershipList = any.partnerships.current()
                val result = partnershipList?.getOrNull(position)?.linkUrl

                if (result.isNullOrEmpty()) {
                    any.errorMessage.emit("Unexpected error")
                    return
                }

                any.openLink.emit(result)
                return
            }
            16->{
                target as LoginFragment
                val any =target
                // Opens the reset password screen; t is ignored.
                any.startActivity(Intent(any.hostContext(), ResetPasswordActivity::class.java))
                return
            }
            17->{
                target as ReferralFragment
                val any =target
                val link = t as String
                // An empty link only shows a message; otherwise the link is shared as plain text
                // through a system chooser with no title.
                if (link.isEmpty()) {
                    any.showMessage(any.getString(R.string.referral_link_is_empty))
                } else {
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, link)
                    }
                    any.startActivity(Intent.createChooser(shareIntent, null))
                }
                return
            }
            18->{
                target as OrderDetailActivity
                val any =target
                val ticketNumber = t as String
                val intent = Intent(any.currentContext(), BetTwoActivity::class.java)
                // The ticket number goes to BetTwoActivity under the "STRING" extra; finish()
                // follows so the order detail closes and back skips it.
                intent.putExtra("STRING", ticketNumber)
                any.startActivity(intent)
                any.finish()
                return
            }
            19->{
                target as CancelBetViewModel
                val any =target
                // Shows the loading state, then sends the cancel request; the ticket number is the
                // id of the current history record, or null when none is set. SuccessHandler and
                // FailureHandler of kind 3 take the outcome.
                any.loadingState.emit(LoadingState.DISPLAY_LOADING)
                val param = ReBuyCancelBetParam(null)
                param.ticketNumber = any.historyData.current()?.id
                val url = BaseViewModel.apiUrl()
                any.execute(
                    ServiceFactory.create(BetApi::class.java, url, 60L).cancelBet(param),
                    SuccessHandler(3, any),
                    FailureHandler(3, any),
                    true,
                    url
                )
                return
            }
            20->{
                target as ChangePasswordViewModel
                val any =target
                any.refresh()
                return
            }
            21->{
                target as ReferralUserDetailBinding
                val any =target
                val data = t as UserList

                // Copies three UserList fields into the binding; the username view gets
                // totalTurnoverUsername.
                any.tvUsername.text = data.totalTurnoverUsername
                any.tvLastDepositDate.text = data.lastDepositDate
                any.tvTotalTurnover.text = data.totalTurnover
                return
            }
            22->{
                target as RegisterFragment
                val any =target
                val url = t as String
                // The URL string is parsed as is and opened with ACTION_VIEW.
                any.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                return
            }
            23->{
                target as SettingActivity
                val any =target
                val versionData = (t as JsonGetVersion).data
                // A response with null data is ignored; otherwise handleAppVersion receives it.
                if (versionData != null) {
                    any.handleAppVersion(versionData)
                }
                return
            }
            24->{
                target as SettingViewModel
                val any =target
                any.openContactUsPage.emit(Unit)
                return
            }
            25->{
                target as SocialRegisterDialog
                val any =target
                val item = t as SpinnerModel
                // The picked item reaches SpinnerPickerActivity as the "OBJECT" extra, so
                // SpinnerModel has to be Parcelable or Serializable for putExtra to take it.
                any.startActivity(
                    Intent(any.context, SpinnerPickerActivity::class.java).apply {
                        putExtra("OBJECT", item)
                    }
                )
                return
            }
            26->{
                target as ProviderPickerBinding
                val any =target
                val title = t as String
                // Sets the picker's toolbar title to the emitted string.
                any.toolbarLayout.toolbar.title = title
                return
            }
            27->{
                target as TextInputViewModel
                val any =target
                val charSequence = t as CharSequence
                // The CharSequence is copied into a String before it is stored.
                any.inputText.emit(charSequence.toString())
                return
            }
            else->{
                // Every kind not listed above lands here and emits a home click on
                // WalletViewModel, ignoring t.
                target as WalletViewModel
                val any =target
                any.homeClick.emit(Unit)
                return
            }
        }
    }
}
