package unnamed

import android.app.Application
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.server.body.UpdatePackageParam
import com.evneren.hope4d.server.response.GetPackageInfoCover
import com.evneren.hope4d.server.response.JsonPackageInfo
import com.evneren.hope4d.server.response.Package
import com.evneren.hope4d.server.response.RootResponse
import com.evneren.hope4d.server.response.ErrorInfo

/**
 * The package tables: the ranks with their packages (get-package-info), the rank in view and its
 * packages, each with its provider logos (SelectionAction kind 21 for a rank picked by position,
 * ActionHandler2 kind 20 for the rank matched by key). The package-selection dialog and the rank
 * table dialog each have one.
 */
abstract class PackageViewModel(application: Application) : BaseViewModel(application) {

    val packageInfo = ValueSubject<GetPackageInfoCover>()
    val selectedRankKey = ValueSubject<String>()
    val selectedRankIndex = ValueSubject<Int>()
    val selectedRankId = ValueSubject<String>()
    val packageList = ValueSubject<ArrayList<Package?>>()
}

/**
 * PackageSelectionFragment's view model: the user must choose a package. It loads the ranks
 * (ActionHandler kind 18), shows the first rank's packages, keeps the package in view as the
 * choice, asks for confirmation on proceed (CallbackDispatcher2 kind 24) and sends update-package
 * on confirm (CallbackDispatcher3 kind 25).
 */
class PackageSelectionViewModel(application: Application, @JvmField val appDatabase: AppDatabase) : PackageViewModel(application) {

    override fun getScreenName(): String = "package_selection"

    val selectedPackageId = ValueSubject<String>()

    /** The ranks for the list, the confirm dialog to show, and the dialog's end once saved. */
    val refreshIndicators = EventEmitter<GetPackageInfoCover>()
    val showProgress = EventEmitter<Unit>()
    val clickEvents = EventEmitter<Unit>()

    val pageShown: ValueSubject<DisposeBag> get() = disposeBagRelay
    val refreshEvent: EventEmitter<Unit> get() = showProgress
    val betOneStateEvent: ValueSubject<ArrayList<Package?>> get() = packageList

    fun load() {
        loadingState.accept(LoadingState.DISPLAY_LOADING)
        val baseUrl = getBaseUrl()
        request(
            ServiceFactory.create(UserApiService::class.java, baseUrl, 60L).getPackageInfo(),
            { response: JsonPackageInfo -> onPackageInfo(response.data) },
            { errorInfo: ErrorInfo -> if (handleError(errorInfo, false)) loadingState.accept(LoadingState.RETRY) },
            true,
            baseUrl,
        )
    }

    fun reload() = load()

    private fun onPackageInfo(cover: GetPackageInfoCover?) {
        cover ?: return
        packageInfo.accept(cover)
        refreshIndicators.emit(cover)
        if (!cover.rankList.isNullOrEmpty()) SelectionAction(21, this).accept(selectedRankIndex.value ?: 0)
    }

    /** The package at [position] of the rank in view is the choice. */
    fun selectPackage(position: Int) {
        packageList.value?.getOrNull(position)?.id?.let { selectedPackageId.accept(it) }
    }
}

/** The package was saved: the message is shown, the dialog closes and the app refreshes. */
class UpdatePackageSuccessHandler(private val viewModel: PackageSelectionViewModel, private val param: UpdatePackageParam) : (RootResponse) -> Unit {
    override fun invoke(response: RootResponse) {
        response.message?.let { viewModel.errorMessage.emit(it) }
        viewModel.appDatabase.events.emit(ActionEvent().apply { type = ActionType.PROFILE_UPDATED })
        viewModel.clickEvents.emit(Unit)
    }
}

/** PackageRankDialogFragment's view model: the rank table of the user's rank. */
class PackageRankViewModel(application: Application) : PackageViewModel(application) {

    override fun getScreenName(): String = "package_rank"

    /** The current rank (ClickActionHandler kind 19), the table (ActionDispatcher2 kind 27), its packages. */
    val requestApi: ValueSubject<String> get() = selectedRankKey
    val resultList: ValueSubject<GetPackageInfoCover> get() = packageInfo
    val dataState: ValueSubject<ArrayList<Package?>> get() = packageList
    val viewState: ValueSubject<DisposeBag> get() = disposeBagRelay
}

/** A refused package choice shows the server's message. */
typealias ErrorCallbackDispatcher = ErrorHandler
