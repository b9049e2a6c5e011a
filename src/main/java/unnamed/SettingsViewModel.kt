package unnamed

import android.app.Application
import android.content.Intent
import com.evneren.hope4d.R
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.module.main.ui.activity.MaintenanceActivity
import com.evneren.hope4d.module.main.ui.activity.StartupErrorActivity
import com.evneren.hope4d.server.response.AppVersionCover
import com.evneren.hope4d.server.response.ErrorInfo
import com.evneren.hope4d.server.response.JsonCmsData
import com.evneren.hope4d.server.response.JsonGetVersion
import com.evneren.hope4d.server.response.JsonMaintenance
import com.evneren.hope4d.server.response.JsonMasterData
import com.google.gson.Gson
import io.reactivex.rxjava3.functions.Consumer

/**
 * The view model of both splash screens. fetchData asks the server whether it is closed (then the
 * maintenance screen opens), keeps its CMS data (links, contacts) and master data (countries, currencies) and asks for the latest app version (versionResponse; the update dialog
 * or APP_UP_TO_DATE follows). Once the app is up to date, or the update is skipped, the screen
 * checks the notification permission (permissionEvents) and, when that is settled (proceed), the
 * navigator opens the main screen. A failed check opens the start-up
 * error screen.
 */
class SettingsViewModel(
    application: Application,
    val preferenceStore: PreferenceStore,
    val cmsRepository: CmsRepository,
    val tracker: AnalyticsTracker,
    val appDatabase: AppDatabase,
) : BaseViewModel(application) {

    private var navigator: Runnable? = null

    val navigateEvents = EventEmitter<Intent>()

    val updateEvents = EventEmitter<UpdateProgress>()

    val permissionEvents = EventEmitter<Boolean>()

    val versionEvents = EventEmitter<AppVersionCover>()

    val versionResponse = EventEmitter<JsonGetVersion>()

    /** The installed version, shown on the splash. */
    val versionText = ValueSubject<String>()

    private var versionChecked = false

    init {
        val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
        versionText.accept(application.getString(R.string.version) + " " + (packageInfo.versionName ?: ""))
        subscribe(appDatabase.events, Consumer<ActionEvent> { event ->
            if (event.type == ActionType.APP_UP_TO_DATE || event.type == ActionType.SKIP_UPDATE) {
                onVersionChecked()
            }
        })
    }

    fun setNavigator(navigator: Runnable) {
        this.navigator = navigator
    }

    fun fetchData() {
        versionChecked = false
        updateEvents.emit(UpdateProgress(0, false))
        val url = getBaseUrl()
        request(
            ServiceFactory.create(GeneralApi::class.java, url, 60L).getMaintenanceInfo(),
            { response: JsonMaintenance ->
                if (response.data?.closed == true) {
                    updateEvents.emit(UpdateProgress(100, true))
                    navigateEvents.emit(Intent(getApplication(), MaintenanceActivity::class.java))
                } else {
                    updateEvents.emit(UpdateProgress(30, false))
                    fetchCmsData(url)
                }
            },
            ::onFailed,
            false,
            url
        )
    }

    fun refresh() = fetchData()

    /** The CMS data (web page links, contacts) every screen reads from CmsRepository. */
    private fun fetchCmsData(url: String) {
        request(
            ServiceFactory.create(GeneralApi::class.java, url, 60L).getCmsData(),
            { response: JsonCmsData ->
                preferenceStore.put(Gson().toJson(response.data), CmsRepository.CMS_DATA)
                updateEvents.emit(UpdateProgress(45, false))
                fetchMasterData(url)
            },
            ::onFailed,
            false,
            url
        )
    }

    /** The master data (countries, currencies, dial codes) the forms and pickers read from CmsRepository. */
    private fun fetchMasterData(url: String) {
        request(
            ServiceFactory.create(CurrencyApi::class.java, url, 60L).fetch(),
            { response: JsonMasterData ->
                preferenceStore.put(Gson().toJson(response.data), CmsRepository.MASTER_DATA)
                updateEvents.emit(UpdateProgress(60, false))
                fetchVersion(url)
            },
            ::onFailed,
            false,
            url
        )
    }

    private fun fetchVersion(url: String) {
        request(
            ServiceFactory.create(AppApi::class.java, url, 60L).getAppLink("android"),
            { response: JsonGetVersion ->
                updateEvents.emit(UpdateProgress(100, true))
                versionResponse.emit(response)
                // A response without data skips the version check.
                if (response.data == null) onVersionChecked()
            },
            ::onFailed,
            false,
            url
        )
    }

    private fun onFailed(errorInfo: ErrorInfo) {
        handleError(errorInfo, false)
        updateEvents.emit(UpdateProgress(0, true))
        navigateEvents.emit(Intent(getApplication(), StartupErrorActivity::class.java))
    }

    /** The version step is over: the screen checks the notification permission next. */
    private fun onVersionChecked() {
        if (versionChecked) return
        versionChecked = true
        permissionEvents.emit(true)
    }

    /** Start-up is done: the navigator opens the main screen. */
    fun proceed() {
        navigator?.run()
    }
}
