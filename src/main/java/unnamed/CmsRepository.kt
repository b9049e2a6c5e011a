package unnamed

import android.content.Context
import com.evneren.hope4d.R
import com.evneren.hope4d.server.response.CmsDataCover
import com.evneren.hope4d.server.response.OtherUrl
import com.evneren.hope4d.server.response.MasterDataCover
import com.evneren.hope4d.server.response.UserCover
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The app's stored state, on [preferences]: the signed-in user (with its access token), master
 * and CMS data, currency, language, the font and display scales, the FCM token and the API base
 * URL. The screens and view models reach the same value under several names (getUserCover,
 * currentUser, getUser, userCover; getCurrency, currency, getCurrencyCode; ...).
 */
class CmsRepository(private val context: Context, @JvmField val preferences: PreferenceStore) {

    private val gson = Gson()

    val prefs: PreferenceStore get() = preferences

    val preference: PreferenceStore get() = preferences

    val storage: PreferenceStore get() = preferences

    /** Emits each time the session changes: a user signs in or out (a saved balance is no change). */
    val loginChanged = EventEmitter<Unit>()

    /** false keeps the splash on screen until the app's start-up work has finished. */
    val shouldKeepScreenShown = ValueSubject<Boolean>()

    /** The API base URL: the "API_BASE_URL" setting, by default the api_base_url string. */
    fun baseUrl(): String = preferences.getString(API_BASE_URL, context.getString(R.string.api_base_url))

    fun getUserCover(): UserCover? = read(USER_COVER, UserCover::class.java)

    fun currentUser(): UserCover? = getUserCover()

    fun getUser(): UserCover? = getUserCover()

    fun userCover(): UserCover? = getUserCover()

    fun saveUser(user: UserCover?) {
        val sessionBefore = accessToken()
        preferences.put(user?.let { gson.toJson(it) }, USER_COVER)
        if (accessToken() != sessionBefore) loginChanged.emit(Unit)
    }

    fun accessToken(): String = getUserCover()?.accessToken ?: ""

    fun getCurrency(): String = preferences.getString(CURRENCY)

    fun currency(): String = getCurrency()

    fun getCurrencyCode(): String = getCurrency()

    fun getSelectedCurrency(): String = getCurrency()

    fun currencyCode(): String = getCurrency()

    fun getMasterData(): MasterDataCover? = read(MASTER_DATA, MasterDataCover::class.java)

    fun getMasterDataResult(): MasterDataCover? = getMasterData()

    fun masterData(): MasterDataCover? = getMasterData()

    fun getMasterDataCover(): MasterDataCover? = getMasterData()

    fun getCmsData(): CmsDataCover? = read(CMS_DATA, CmsDataCover::class.java)

    fun cmsData(): CmsDataCover? = getCmsData()

    fun getCmsDataCover(): CmsDataCover? = getCmsData()

    /** The drawer's other links (key, url) saved under "OTHER_URL" (ResponseCallback 3). */
    fun otherUrls(): List<OtherUrl?> {
        val json = preferences.getString(OTHER_URL)
        if (json.isEmpty()) return emptyList()
        return gson.fromJson(json, object : TypeToken<List<OtherUrl?>>() {}.type) ?: emptyList()
    }

    fun getOthers(): List<OtherUrl?> = otherUrls()

    fun getOtherList(): List<OtherUrl?> = otherUrls()

    /** The saved language code: "en" (default), "ms" or "cn". */
    fun languageCode(): String = preferences.getString(LANGUAGE, "en")

    fun getLanguage(): String = languageCode()

    fun fontScale(): Float = preferences.getFloat(FONT_SCALE, 1f)

    fun fontSize(): Float = fontScale()

    fun densityScale(): Float = preferences.getFloat(DENSITY_SCALE, 1f)

    fun displaySize(): Float = densityScale()

    fun getFcmToken(): String = preferences.getString(FCM_TOKEN)

    fun getPushToken(): String = getFcmToken()

    /** The settings screen's push notification switch (on unless turned off). */
    fun isReceivePushNotification(): Boolean = preferences.getBoolean(IS_RECEIVE_PUSH_NOTIFICATION, true)

    /** The app name of the launcher entry in use (the app name and icon screen). */
    fun appIconTitle(): String = preferences.getString(APP_ICON_TITLE, context.getString(R.string.app_name_release))

    fun saveAppIconTitle(title: String) = preferences.put(title, APP_ICON_TITLE)

    private fun <T> read(key: String, type: Class<T>): T? {
        val json = preferences.getString(key)
        return if (json.isEmpty()) null else gson.fromJson(json, type)
    }

    companion object {
        const val API_BASE_URL = "API_BASE_URL"
        const val USER_COVER = "USER_COVER"
        const val MASTER_DATA = "MASTER_DATA"
        const val CMS_DATA = "CMS_DATA"
        const val CURRENCY = "CURRENCY"
        const val LANGUAGE = "LANGUAGE"
        const val FONT_SCALE = "FONT_SCALE"
        const val DENSITY_SCALE = "DENSITY_SCALE"
        const val FCM_TOKEN = "FCM_TOKEN"
        const val OTHER_URL = "OTHER_URL"
        const val IS_RECEIVE_PUSH_NOTIFICATION = "IS_RECEIVE_PUSH_NOTIFICATION"
        const val APP_ICON_TITLE = "APP_ICON_TITLE"
    }
}
