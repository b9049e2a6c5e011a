package unnamed

import android.app.Application
import com.evneren.hope4d.R
import com.evneren.hope4d.server.response.AppVersionCover
import java.io.File

/**
 * The update dialog's view model. The dialog hands in whether the update is forced and the
 * server's version (appVersion, updateVersion for the message); Download fetches the APK with
 * progress into the download folder and hands the file to the installer (apkFile); Not now
 * skips the update (SKIP_UPDATE on the event bus) and closes the dialog.
 */
class AppUpdateViewModel(
    application: Application,
    val configRepository: DownloadRepository,
    val preferenceStore: PreferenceStore,
    val settingsRepository: AppDatabase,
) : BaseViewModel(application) {

    val apkDownloader: DownloadRepository get() = configRepository
    val downloadDirectory: DownloadRepository get() = configRepository
    val disposables: ValueSubject<DisposeBag> get() = disposeBagRelay

    val appVersion = ValueSubject<AppVersionCover>()
    val appVersionCover: ValueSubject<AppVersionCover> get() = appVersion
    val forceUpdate = ValueSubject(false)
    val toggleState: ValueSubject<Boolean> get() = forceUpdate
    val updateVersion = ValueSubject<String>()

    /** true while no download runs (the dialog shows its buttons). */
    val updateStatus = ValueSubject(true)
    val isDownloading = ValueSubject(false)
    val mainIsLoading: ValueSubject<Boolean> get() = isDownloading
    val isProgressVisible = ValueSubject(false)
    val downloadProgress = ValueSubject(0f)
    val downloadStatus = ValueSubject<Int>()

    val messageTitleLabel = ValueSubject(application.getString(R.string.app_update_title))
    val upgradeMessageTitleLabel = ValueSubject<String>()
    val downloadMessageTitleLabel = ValueSubject(application.getString(R.string.downloading))

    /** The download page, opened outside the app. */
    val downloadUrl = EventEmitter<String>()
    val successMessage = EventEmitter<Int>()
    val downloadFinished = ValueSubject(false)
    val apkFile = EventEmitter<File>()

    /** Not now was tapped: the dialog closes. */
    val dismissEvent = EventEmitter<Unit>()
    val dismissAllowingStateLossEvent = EventEmitter<Unit>()

    init {
        subscribe(isDownloading) { updateStatus.accept(!it) }
    }

    fun forceUpdateAction(forced: Boolean) {
        ActionDispatcher(1, this).accept(forced)
    }

    fun coverAction(cover: AppVersionCover) {
        CallbackDispatcher5(1, this).accept(cover)
    }

    fun downloadButtonAction(click: Unit) {
        ActionHandler2(1, this).accept(click)
    }

    fun cancelButtonAction(click: Unit) {
        ClickActionHandler(1, this).accept(click)
    }

    fun resumeEventAction(resume: Unit) {
        ActionDispatcher2(1, this).accept(resume)
    }

    fun downloadLayoutAction(click: Unit) {
        ResultConsumer(0, this).accept(click)
    }
}
