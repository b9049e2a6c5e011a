package unnamed

import android.app.Application
import com.evneren.hope4d.base.BaseWebViewModel
import com.evneren.hope4d.module.authenticate.model.SocialRegisterModel
import com.evneren.hope4d.server.response.JsonLogin

/**
 * The social sign-up dialog's view model (SocialRegisterDialog): the Facebook or Google account
 * (ActionConsumer kind 23) is sent to register-social on confirm (SwitchingCallback kind 22). The
 * reply's user is stored as the session, like a login, and the dialog restarts the app.
 */
class SocialRegisterViewModel(
    application: Application,
    @JvmField val sessionManager: CmsRepository,
    @JvmField val doubleHash: NetworkClient,
) : BaseViewModel(application) {

    override fun getScreenName(): String = "social_register"

    val model = ValueSubject<SocialRegisterModel>()
    val openWebView = EventEmitter<BaseWebViewModel>()
    val registered = EventEmitter<Unit>()

    val socialRegister: ValueSubject<SocialRegisterModel> get() = model
    val cmsManager: CmsRepository get() = sessionManager

    fun onRegistered(response: JsonLogin) {
        loadingState.accept(LoadingState.FINISH_LOADING)
        sessionManager.saveUser(response.data)
        registered.emit(Unit)
    }
}
