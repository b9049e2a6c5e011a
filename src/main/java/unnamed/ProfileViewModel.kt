package unnamed

import android.app.Application
import com.evneren.hope4d.server.response.ErrorInfo
import com.evneren.hope4d.server.response.GetPackageInfoCover
import com.evneren.hope4d.server.response.JsonMasterData
import com.evneren.hope4d.server.response.JsonPackageInfo
import com.evneren.hope4d.server.response.JsonProfile
import com.evneren.hope4d.server.response.ProfileCover
import com.evneren.hope4d.server.response.RootResponse
import com.evneren.hope4d.server.response.User
import com.evneren.hope4d.server.response.WithdrawalBank
import com.google.gson.Gson

/**
 * The Profile tab's view model (ProfileFragment): the profile from get-profile (user, bank
 * accounts), the package-rank table (get-package-info), and the taps of the tab, each handed to
 * the screen as an event. A bank account is removed through SelectionAction kind 23 once the user
 * confirms; any app event (a profile edited, a bank added, a package chosen) reloads the profile.
 */
class ProfileViewModel(
    @JvmField val preferenceStore: PreferenceStore,
    @JvmField val eventHub: AppDatabase,
    @JvmField val sessionManager: CmsRepository,
    @JvmField val networkClient: NetworkClient,
    application: Application,
) : BaseViewModel(application) {

    override fun getScreenName(): String = "profile"

    val userRelay = ValueSubject<User>()
    val profileCover = ValueSubject<ProfileCover>()

    val userName = ValueSubject<String>()
    val packageRank = ValueSubject<String>()
    val fullName = ValueSubject<String>()
    val gender = ValueSubject<String>()
    val email = ValueSubject<String>()
    val bankList = ValueSubject<ArrayList<WithdrawalBank?>>()
    val bankListEmpty = ValueSubject<Boolean>()

    /** Taps handed to the screen: edit profile (with the user), the rank table, add bank, withdraw, referral, remove bank. */
    val userUpdateRelay = EventEmitter<User>()
    val packageInfo = EventEmitter<GetPackageInfoCover>()
    val openAddBank = EventEmitter<Unit>()
    val openWithdraw = EventEmitter<Unit>()
    val openReferral = EventEmitter<Unit>()
    val removeBankClick = EventEmitter<Int>()

    /** The screen's DisposeBag under the name the screen hands it over by. */
    val lifecycleDisposable: ValueSubject<DisposeBag> get() = disposeBagRelay

    val signatureHelper: NetworkClient get() = networkClient

    /** The same streams under the names the profile's other branches read them by. */
    val userData: ValueSubject<User> get() = userRelay

    /** The WhatsApp bot link (ActionDispatcher2 21). */
    val contactUs = RelaySubject<String>()
    val usernameData: ValueSubject<String> get() = userName
    val settingsManager: CmsRepository get() = sessionManager
    val loadingRelay: ValueSubject<LoadingState> get() = loadingState
    val currencyEventInternal = EventEmitter<Int>()
    val resetEvent = EventEmitter<Unit>()

    fun getList() = getProfile()

    fun getProfile() {
        loadingState.accept(LoadingState.DISPLAY_LOADING)
        val baseUrl = getBaseUrl()
        request(
            ServiceFactory.create(UserApiService::class.java, baseUrl, 60L).getProfile(),
            { response: JsonProfile -> onProfile(response.data) },
            { errorInfo -> if (handleError(errorInfo, false)) loadingState.accept(LoadingState.RETRY) },
            true,
            baseUrl,
        )
    }

    fun reload() = getProfile()

    fun refresh() = getProfile()

    private fun onProfile(cover: ProfileCover?) {
        cover ?: return
        profileCover.accept(cover)
        cover.user?.let { user ->
            userRelay.accept(user)
            user.username?.let { userName.accept(it) }
            user.packageName?.let { packageRank.accept(it) }
            user.name?.let { fullName.accept(it) }
            user.gender?.let { gender.accept(it) }
            user.email?.let { email.accept(it) }
        }
        val banks = cover.userBanks ?: ArrayList()
        bankList.accept(banks)
        bankListEmpty.accept(banks.isEmpty())
    }

    /** Edit profile: the current user goes to the screen (CallbackDispatcher kind 19). */
    fun onEditProfileClick() = CallbackDispatcher(19, this).accept(Unit)

    fun onAddBankClick() = openAddBank.emit(Unit)

    fun onPackageRankClick() {
        loadingState.accept(LoadingState.DISPLAY_LOADING)
        val baseUrl = getBaseUrl()
        request(
            ServiceFactory.create(UserApiService::class.java, baseUrl, 60L).getPackageInfo(),
            { response: JsonPackageInfo -> response.data?.let { packageInfo.emit(it) } },
            { errorInfo -> handleError(errorInfo, true) },
            true,
            baseUrl,
        )
    }

    /** A bank account tapped: withdraw to it. */
    fun onBankItemClick(position: Int) = openWithdraw.emit(Unit)

    fun onUsernameClick() = openReferral.emit(Unit)

    /** A bank account's remove icon: the screen asks for confirmation first. */
    fun onBankAction(position: Int) = removeBankClick.emit(position)

    /** Removes the bank account at [position] (confirmed). */
    fun removeBank(position: Int) = SelectionAction(23, this).accept(position)

    /** The server removed the bank account. */
    fun onBankRemoved(response: RootResponse) {
        loadingState.accept(LoadingState.FINISH_LOADING)
        response.message?.let { errorMessage.emit(it) }
        getProfile()
    }
}

/** The remove-bank confirmation: confirmed, the bank account at [position] is removed. */
class RemoveBankConfirmListener(private val fragment: androidx.fragment.app.Fragment, private val position: Int) : DialogCallback {
    override fun onConfirm() = (fragment as ProfileFragment).removeBank(position)
}

/** EventDispatcher 21's success: the master data (countries, currencies) is kept for the forms that read it. */
class CurrencyHandler(private val kind: Int, private val viewModel: ProfileViewModel) : (Any?) -> Any? {
    override fun invoke(response: Any?): Any? {
        viewModel.loadingRelay.accept(LoadingState.FINISH_LOADING)
        (response as JsonMasterData).data?.let { viewModel.preferenceStore.put(Gson().toJson(it), CmsRepository.MASTER_DATA) }
        return Unit
    }
}

/** EventDispatcher 21's error: shown as any failed request is. */
class CurrencyErrorHandler(private val kind: Int, private val viewModel: ProfileViewModel) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? = viewModel.handleError(error as ErrorInfo, true)
}
