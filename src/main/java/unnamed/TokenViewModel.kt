package unnamed

import android.app.Application

/**
 * A view model whose request waits for the push token: the token listener
 * (ActionHandler.onComplete) stores the fetched token under "FCM_TOKEN" in [sessionManager] and
 * then calls [load]. The login and register view models are token view models; a failed login or
 * registration shows the server's message (ResponseHandler kind 3).
 */
abstract class TokenViewModel(application: Application, @JvmField val sessionManager: CmsRepository) : BaseViewModel(application) {

    /** Carries on with the request that waited for the token. */
    abstract fun load()
}
