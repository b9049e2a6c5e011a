package unnamed

import android.app.Application
import com.evneren.hope4d.R
import com.evneren.hope4d.base.BaseWebViewModel
import com.evneren.hope4d.server.response.JsonGetVersion

/**
 * The settings screen's view model (SettingActivity). Its row taps end in the open-page events the
 * screen follows; loadSetting shows which rows apply, the push notification switch
 * ("IS_RECEIVE_PUSH_NOTIFICATION"), the version text, and asks the server for the latest app
 * version (appVersion, the update dialog). Clear cache and logout go through confirm dialogs
 * first; the troubleshoot dialog's confirm sends the push token to the server again.
 */
class SettingViewModel(application: Application, val cmsRepository: CmsRepository) : BaseViewModel(application) {

    val sessionManager: CmsRepository get() = cmsRepository
    val preferenceManager: CmsRepository get() = cmsRepository
    val myPref: CmsRepository get() = cmsRepository

    /** Which optional rows the screen shows. */
    val settingRows = ValueSubject<SettingModel>()

    /** The push notification switch, as stored. */
    val onPushNotificationToggleIsEnable = ValueSubject<Boolean>()
    val receivePushNotification: ValueSubject<Boolean> get() = onPushNotificationToggleIsEnable

    /** true: the screen asks for the notification permission where the system needs it. */
    val onPromptRequestNotifyData = EventEmitter<Boolean>()

    /** The installed version, as shown in the version row. */
    val versionData = ValueSubject<String>()

    /** Signed in: the clear cache, logout and version rows show. */
    val isLoggedIn = ValueSubject<Boolean>()

    /** The server's latest version (get-app-link); the screen shows the update dialog when it is newer. */
    val appVersion = EventEmitter<JsonGetVersion>()

    /** A failure text (the push token could not be had), shown as a message. */
    val error = ValueSubject<String>()

    val openOnBoarding = EventEmitter<Unit>()
    val openHowToEarn = EventEmitter<Unit>()
    val openChangePasswordPage = EventEmitter<Unit>()
    val clickEvent: EventEmitter<Unit> get() = openChangePasswordPage
    val openChangeLanguagePage = EventEmitter<Unit>()
    val openContactUsPage = EventEmitter<Unit>()
    val openChangeAppIconPage = EventEmitter<Unit>()
    val clickRelay: EventEmitter<Unit> get() = openChangeAppIconPage

    @JvmField
    val openChangeDisplayPage = EventEmitter<Unit>()

    @JvmField
    val dismissEvent: EventEmitter<Unit> = openChangeDisplayPage

    val onOpenNotificationSetting = EventEmitter<Unit>()
    val actionRelay: EventEmitter<Unit> get() = onOpenNotificationSetting
    val openWebPage = EventEmitter<BaseWebViewModel>()
    val openWebView: EventEmitter<BaseWebViewModel> get() = openWebPage
    val navigationEventInternal: EventEmitter<BaseWebViewModel> get() = openWebPage
    val openLogin = EventEmitter<Unit>()
    val restartApp = EventEmitter<Unit>()

    /** A tap asks first; the screen's confirm dialog then calls clearAllCache, logout or troubleshootNotification. */
    val showClearCacheDialog = EventEmitter<Unit>()
    val showLogoutDialog = EventEmitter<Unit>()
    val showTroubleshootDialog = EventEmitter<Unit>()

    init {
        subscribe(error) { errorMessage.emit(it) }
    }

    fun loadSetting() {
        val signedIn = cmsRepository.getUserCover() != null
        settingRows.emit(
            SettingModel(
                isShowLanguage = true,
                isShowHowToBuy = true,
                isShowHowToEarn = signedIn,
                isShowNotification = true,
                isShowChangeDisplay = true,
                isShowChangeAppIcon = true,
            ),
        )
        isLoggedIn.emit(signedIn)
        onPushNotificationToggleIsEnable.emit(cmsRepository.isReceivePushNotification())
        val application = getApplication<Application>()
        val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
        versionData.emit(application.getString(R.string.version) + " " + (packageInfo.versionName ?: ""))
        CallbackRouter(25, this).accept(Unit)
    }

    fun onHowToBuyClicked() = openOnBoarding.emit(Unit)

    fun onHowToEarnClicked() = openHowToEarn.emit(Unit)

    fun onChangePasswordClicked() = ActionDispatcher(24, this).accept(Unit)

    fun onChangeLanguageClicked() = CallbackDispatcher2(ELSE_KIND, this).accept(Unit)

    fun onPrivacyPolicyClicked() = CallbackDispatcher5(24, this).accept(Unit)

    /** Flips the stored switch; turning it on asks for the notification permission too. */
    fun onPushNotificationToggled() {
        SelectionAction(27, this).accept(Unit)
        if (receivePushNotification.value == true) onPromptRequestNotifyData.emit(true)
    }

    fun onAboutUsClicked() = ClickActionHandler(26, this).accept(Unit)

    fun onContactUsClicked() = ResultConsumer(24, this).accept(Unit)

    fun onClearCacheClicked() = showClearCacheDialog.emit(Unit)

    fun onTroubleshootNotificationClicked() = showTroubleshootDialog.emit(Unit)

    fun onChangeAppIconClicked() = EventDispatcher(24, this).accept(Unit)

    fun onChangeDisplayClicked() = EventHandler(3, this).accept(Unit)

    fun onLogoutClicked() = showLogoutDialog.emit(Unit)

    fun onNotificationClicked() = CallbackDispatcher(21, this).accept(Unit)

    fun onTermConditionClicked() =
        openWebPage.emit(BaseWebViewModel(R.string.term_and_condition, url = cmsRepository.getCmsData()?.termsUrl))

    /** Empties the app's cache folder, then the app starts again. */
    fun clearAllCache() {
        getApplication<Application>().cacheDir.deleteRecursively()
        restartApp.emit(Unit)
    }

    /** Forgets the signed-in user and opens the login tab. */
    fun logout() {
        cmsRepository.saveUser(null)
        openLogin.emit(Unit)
    }

    /** Fetches the push token again and sends it to the server (update-fcm-token). */
    fun troubleshootNotification() = CallbackDispatcher3(28, this).accept(Unit)

    companion object {
        /** CallbackDispatcher2's last branch, which any kind without its own branch reaches. */
        private const val ELSE_KIND = 29
    }
}

/** The optional rows of the settings screen. */
data class SettingModel(
    val isShowLanguage: Boolean,
    val isShowHowToBuy: Boolean,
    val isShowHowToEarn: Boolean,
    val isShowNotification: Boolean,
    val isShowChangeDisplay: Boolean,
    val isShowChangeAppIcon: Boolean,
)
