package unnamed

import android.app.Application
import com.evneren.hope4d.base.SpinnerModel
import com.evneren.hope4d.module.authenticate.model.SocialRegisterModel
import com.evneren.hope4d.server.body.LoginParams
import com.evneren.hope4d.server.response.JsonLogin
import com.evneren.hope4d.util.ValidateModel

/**
 * The Login tab's view model (LoginFragment). The form's username and password are checked by
 * ActionHandler2 kind 17, which sends the login once a push token is stored (fetching it first when
 * missing). A successful login stores the signed-in user, whose access token AuthHeaderInterceptor
 * sends from then on, and emits loginSuccess so the screen reopens the main screen. Facebook and
 * Google sign-in hand their account to socialRegisterModelRelay.
 */
class LoginViewModel(
    application: Application,
    sessionManager: CmsRepository,
    @JvmField val appDatabase: AppDatabase,
    @JvmField val networkClient: NetworkClient,
) : TokenViewModel(application, sessionManager) {

    override fun getScreenName(): String = "login"

    /** The form's inputs and their validations (ActionHandler2 kind 17). */
    val username = ValueSubject("")
    val password = ValueSubject("")
    val usernameValidation = ValueSubject<ValidateModel>()
    val passwordValidation = ValueSubject<ValidateModel>()

    /** The mobile-number validation of the form (EventDispatcher kind 16). */
    val phoneValidateRelay = ValueSubject<ValidateModel>()

    /** A freshly signed request key (DispatchCallback kind 17). */
    val requestKey = EventEmitter<String>()

    /** The account a Facebook or Google sign-in gave (CallbackDispatcher kind 16). */
    val socialRegisterModelRelay = EventEmitter<SocialRegisterModel>()

    /** The phone number a Facebook sign-in gave (CallbackRouter kind 5). */
    val fbPhoneNumber = ValueSubject<String>()

    /** The country-code picker to open (CallbackDispatcher5 kind 18). */
    val showSpinnerPicker = EventEmitter<SpinnerModel>()

    /** The forgot-password WhatsApp contact (ClickActionHandler kind 16), or none configured. */
    val openWhatsAppEvent = EventEmitter<String>()
    val noWhatsAppEvent = EventEmitter<Unit>()

    /** A true value shows loading before the login request (CallbackDispatcher2 kind 8). */
    val loadingEvent = EventEmitter<Boolean>()

    /** Emits once the signed-in user is stored. */
    val loginSuccess = EventEmitter<Unit>()

    val loading: ValueSubject<LoadingState> get() = loadingState
    val loadingStateRelay: ValueSubject<LoadingState> get() = loadingState
    val localRepository: CmsRepository get() = sessionManager
    val encryptor: NetworkClient get() = networkClient
    val textInput: ValueSubject<String> get() = username
    val usernameState: ValueSubject<String> get() = username
    val inputText: ValueSubject<String> get() = username

    /**
     * Sends the username and password with the stored push token; the reply's user (with its
     * access token) is stored as the session.
     */
    fun login() {
        loadingState.accept(LoadingState.DISPLAY_LOADING)
        val params = LoginParams(username.value, password.value, sessionManager.getFcmToken())
        val baseUrl = getBaseUrl()
        request(
            ServiceFactory.create(AuthApiService::class.java, baseUrl, 60L).login(params),
            { response: JsonLogin -> onLoggedIn(response) },
            { errorInfo -> ResponseHandler(this, 3).invoke(errorInfo) },
            true,
            baseUrl,
        )
    }

    /** The push-token listener (ActionHandler.onComplete) carries on with the login here. */
    override fun load() = login()

    private fun onLoggedIn(response: JsonLogin) {
        sessionManager.saveUser(response.data)
        loginSuccess.emit(Unit)
    }
}
