package unnamed

import org.koin.mp.KoinPlatformTools

/**
 * The credential AuthHeaderInterceptor sends: the signed-in user's access token from CmsRepository
 * ("" before sign-in or before Koin has started).
 */
object CredentialStore {
    val credential: String
        get() = KoinPlatformTools.defaultContext().getOrNull()?.getOrNull<CmsRepository>()?.accessToken() ?: ""
}
