package unnamed

import android.app.Application
import androidx.fragment.app.Fragment
import com.evneren.hope4d.R
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.module.main.model.MainMenuModel
import com.evneren.hope4d.server.response.JsonProfile
import io.reactivex.rxjava3.functions.Consumer

/**
 * The main screen's view model: which tab is shown. A tab tap or a destination (OPEN_TYPE, the
 * event bus) goes through navigate, which marks the tab (the is*ToggledLiveData flags,
 * selectedTabData) and hands its fragment to showFragmentLiveData; Live chat opens its link
 * instead. It also keeps the login state (isLoggedIn, showRegister: the Login and Join now tabs
 * are for guests) and, for a signed-in user, checks the session and whether a package must still
 * be chosen.
 */
class NavigationViewModel(
    application: Application,
    val sessionManager: CmsRepository,
    val eventManager: AppDatabase,
) : BaseViewModel(application) {

    // Tab taps of the screen
    val openHomeLayoutClickEvent = EventEmitter<Unit>()
    val joinNowClicked = EventEmitter<Unit>()
    val liveChatClicked = EventEmitter<Unit>()
    val loginLayoutClickEvent = EventEmitter<Unit>()
    val profileClicked = EventEmitter<Unit>()
    val walletClicked = EventEmitter<Unit>()
    val menuButton = EventEmitter<Unit>()

    /** A destination asked for (OPEN_TYPE, ActionRouter kind 18). */
    val loginDestination = EventEmitter<LoginDestination>()

    /** The tab shown now. */
    val destinationLiveData = ValueSubject<LoginDestination>()

    val isLoggedIn = ValueSubject(false)
    val showRegister = ValueSubject(true)

    // What the screen shows
    val loginMenuVisibility = ValueSubject(false)
    val isHaveNewRegister = ValueSubject(false)
    val isHomeToggledLiveData = ValueSubject(false)
    val isJoinNewToggledLiveData = ValueSubject(false)
    val isWalletToggledLiveData = ValueSubject(false)
    val isLiveChatToggledLiveData = ValueSubject(false)
    val isProfileToggledLiveData = ValueSubject(false)
    val isLoginToggledLiveData = ValueSubject(false)
    val selectedTabData = ValueSubject<Int>()
    val showFragmentLiveData = ValueSubject<MainMenuModel>()
    val navigationEvent = EventEmitter<LoginDestination>()

    /** A link to open outside the app (live chat). */
    val openLinkEvent = EventEmitter<String>()

    /** The user must still choose a package (PackageSelectionFragment). */
    val showPackageSelection = EventEmitter<Unit>()

    val wheelArrCallBack = EventEmitter<Unit>()

    private val refreshRelay = EventEmitter<Unit>()

    init {
        subscribe(openHomeLayoutClickEvent) { navigate(LoginDestination.HOME) }
        subscribe(joinNowClicked) { navigate(LoginDestination.JOIN_NOW) }
        subscribe(liveChatClicked, CallbackRouter(18, this))
        subscribe(loginLayoutClickEvent, ActionDispatcher(17, this))
        subscribe(profileClicked, TaskDispatcher(18, this))
        subscribe(walletClicked, CallbackDispatcher5(19, this))
        subscribe(loginDestination) { navigate(it) }
        subscribe(refreshRelay, DispatchConsumer(17, this))
        subscribe(sessionManager.loginChanged, CallbackDispatcher3(22, this))
    }

    /** Routes a launch destination through loginDestination. */
    fun movePage(destination: LoginDestination) {
        ActionRouter(18, this).accept(destination)
    }

    fun refresh() = refreshRelay.emit(Unit)

    fun onRetry() = refresh()

    fun onRefresh() = refresh()

    /** An event of the app bus (UNAUTHORIZED, or NAVIGATE_LOGIN after registering, shows Login). */
    fun onAppEvent(event: ActionEvent) {
        if (event.type == ActionType.NAVIGATE_LOGIN) {
            navigate(LoginDestination.LOGIN)
        } else {
            CallbackDispatcher2(21, this).accept(event)
        }
    }

    /** Updates the login state; a signed-in user's session is checked against the server. */
    fun loadData() {
        CallbackDispatcher3(22, this).accept(Unit)
        if (isLoggedIn.value == true) {
            val url = getBaseUrl()
            request(
                ServiceFactory.create(UserApiService::class.java, url, 60L).getProfile(),
                { _: JsonProfile ->
                    if (sessionManager.getUserCover()?.selectPackageFlag == true) {
                        showPackageSelection.emit(Unit)
                    }
                },
                DispatchingCallback(3, this),
                false,
                url
            )
        }
    }

    fun navigate(destination: LoginDestination) {
        if (destination == LoginDestination.LIVECHAT) {
            openExtLink(destination)
            return
        }
        destinationLiveData.accept(destination)
        updateNavigation()
    }

    /** Opens the destination's outside link (live chat: the CMS contact "livechat" link). */
    fun openExtLink(destination: LoginDestination) {
        val key = destination.name.lowercase()
        val link = sessionManager.getCmsData()?.contactUs?.firstOrNull { it?.key == key }?.value
        if (!link.isNullOrEmpty()) {
            openLinkEvent.emit(link)
        } else {
            errorMessage.emit(R.string.unexpected_error)
        }
    }

    /** Marks the current tab and hands its fragment to the screen. */
    fun updateNavigation() {
        val loggedIn = isLoggedIn.value == true
        var destination = destinationLiveData.value ?: LoginDestination.HOME
        // The guest tabs are not there once signed in; the member tabs need a sign-in.
        destination = when {
            loggedIn && (destination == LoginDestination.LOGIN || destination == LoginDestination.JOIN_NOW) -> LoginDestination.HOME
            !loggedIn && (destination == LoginDestination.WALLET || destination == LoginDestination.PROFILE) -> LoginDestination.LOGIN
            else -> destination
        }
        // The tab asked for stays in destinationLiveData, so it opens once the login state allows.
        isHomeToggledLiveData.accept(destination == LoginDestination.HOME)
        isJoinNewToggledLiveData.accept(destination == LoginDestination.JOIN_NOW)
        isWalletToggledLiveData.accept(destination == LoginDestination.WALLET)
        isLiveChatToggledLiveData.accept(false)
        isProfileToggledLiveData.accept(destination == LoginDestination.PROFILE)
        isLoginToggledLiveData.accept(destination == LoginDestination.LOGIN)
        selectedTabData.accept(destination.ordinal)
        val app = getApplication<Application>()
        showFragmentLiveData.accept(
            MainMenuModel(app.getColor(R.color.color_primary), app.getColor(R.color.color_primary), true, fragmentOf(destination))
        )
        navigationEvent.emit(destination)
    }

    /** After a login change: the guest tabs show only to guests, and the tab is checked again. */
    fun updateViews() {
        loginMenuVisibility.accept(isLoggedIn.value == true)
        isHaveNewRegister.accept(showRegister.value == true)
        updateNavigation()
    }

    private fun fragmentOf(destination: LoginDestination): Fragment = when (destination) {
        LoginDestination.JOIN_NOW -> RegisterFragment()
        LoginDestination.WALLET -> WalletFragment()
        LoginDestination.PROFILE -> ProfileFragment()
        LoginDestination.LOGIN -> LoginFragment()
        else -> HomeFragment()
    }
}
