package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast.LENGTH_SHORT
import android.widget.Toast.makeText
import androidx.activity.enableEdgeToEdge
import androidx.activity.SystemBarStyle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.evneren.hope4d.R
import com.evneren.hope4d.base.BaseApplication
import com.evneren.hope4d.base.CommonDialogModel
import com.evneren.hope4d.base.DialogMessageModel
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.server.response.AppVersionCover
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.material.button.MaterialButton
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import java.util.Locale
import org.koin.android.ext.android.getKoinScope
import unnamed.ViewDialogUtils.showDialogFragment
import unnamed.ViewDialogUtils.showFragment

abstract class BaseActivity : AppCompatActivity() {

    lateinit var packageContext: Context
    lateinit var disposeBag: DisposeBag

    /**
     * Each dependency is resolved from the activity's Koin scope on first access. SYNCHRONIZED
     * makes concurrent first reads share one instance.
     */
    private val preferenceStoreLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<CmsRepository>()
    }
    private val versionCheckerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<DimensionProvider>()
    }
    private val eventBusLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<AppDatabase>()
    }
    private val resourceProviderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<ResourceHolder>()
    }
    private val sessionManagerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<NetworkMonitor>()
    }
    private val networkMonitorLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<NetworkMonitor>()
    }
    private val localeHolderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<PreferenceHolder>()
    }
    private val analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<Analytics>()
    }

    val pendingDialogEvents = EventEmitter<Unit>()
    val errorEvents = EventEmitter<Unit>()
    val retryEvents = EventEmitter<Unit>()
    private val authEvents = EventEmitter<Unit>()

    init {
        EventStreams.initialize()
    }

    val backPressEvents = EventEmitter<Unit>()

    val resourceProvider get() = resourceProviderLazy.value

    val preferenceStore get() = preferenceStoreLazy.value

    val versionChecker get() = versionCheckerLazy.value

    var optionsMenu: Menu? = null

    /**
     * The toolbar title and whether it shows the home (back) button. A screen overrides one form:
     * these properties, toolbarTitle() or defaultToolbarTitle for the title, and
     * isBackButtonEnabled(), hasBackButton() or showToolbar() for the button.
     */
    open val toolbarTitle: String get() = toolbarTitle()
    open val isHomeEnabled: Boolean get() = isBackButtonEnabled()

    var loadingDialog: LoadingDialog? = null
    var connectionRootLayout: RelativeLayout? = null
    var loadingLayout: LinearLayout? = null
    var emptyLayout: LinearLayout? = null
    var failLayout: LinearLayout? = null
    var retryButton: MaterialButton? = null
    var noInternetLayout: LinearLayout? = null

    /**
     * This starts as true, before the first onResume, and is cleared in onPause.
     */
    private var isResumed = true
    val playServicesAvailability: GoogleApiAvailabilityLight = GoogleApiAvailabilityLight.getInstance()

    final override fun attachBaseContext(newBase: Context) {
        val configuration = newBase.resources.configuration.apply {
            // This runs before onCreate, so preferenceStore is first resolved from Koin here. The
            // product is truncated, not the scale: 1.5 turns a stable density of 420 into 630.
            densityDpi = (DisplayMetrics.DENSITY_DEVICE_STABLE * preferenceStore.densityScale()).toInt()
            fontScale = preferenceStore.fontScale()
        }
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        packageContext = this
        // Subscriptions added through observeLiveData are disposed on ON_DESTROY. Calling
        // observeLiveData before this line fails, because disposeBag is still uninitialized.
        disposeBag = DisposeBag(this, Lifecycle.Event.ON_DESTROY)
        // Apply the saved app language when it differs from the current one.
        val currentLanguage = resources.configuration.locale.language
        val savedLanguage = localeHolderLazy.value.cmsRepository.languageCode()
        // "cn" maps to "zh", so a saved "cn" never equals the current language, and this block
        // runs on every create.
        if (currentLanguage != savedLanguage) {
            // Unknown or missing codes fall back to English. "id" is mapped to the legacy Java
            // code "in".
            val locale = Locale(
                when (savedLanguage) {
                    "cn" -> "zh"
                    "ms" -> "ms"
                    "id" -> "in"
                    "ne" -> "ne"
                    "ta" -> "ta"
                    "vi" -> "vi"
                    "th" -> "th"
                    else -> "en"
                },
            )
            val configuration = resources.configuration.also { it.setLocale(locale) }
            resources.updateConfiguration(
                configuration,
                resources.displayMetrics,
            )
            // This is called by hand so subclasses react to the new locale within the same
            // creation.
            onConfigurationChanged(configuration)
        }
        // Reading versionChecker forces its lazy Koin resolution, and only when this call returns
        // SUCCESS.
        if (playServicesAvailability.isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == ConnectionResult.SUCCESS) {
            // Only initializes the version checker.
            versionChecker
        }
        // The subscription is registered after the locale is applied, so handlers see the updated
        // resources.
        observeLiveData(this.eventBusLazy.value.events, SwitchingCallback(0, this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.optionsMenu = menu
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposeBag.dispose()
    }

    fun <T : Any> observeLiveData(
        emitter: Observable<T>,
        action: Consumer<in T>?,
    ) {
        // Errors go to ErrorConsumer, which ignores them, so a failing stream stops without any
        // visible effect.
        emitter.subscribe(action ?: Functions.emptyConsumer(), ErrorConsumer.instance, Functions.EMPTY_ACTION).let(disposeBag::add)
    }

    /** Builds and shows a single-action permission dialog. */
    fun showPermissionDialog(
        permissionTitle: String,
        description: String,
        permissions: Array<String>?,
    ) {
        val message = "${getString(R.string.app_name_release)} $permissionTitle $description"
        showDialogFragment(
            supportFragmentManager,
            CommonDialogModel(
                title = getString(R.string.app_name_release),
                message = message,
                isOutsideTouch = false,
                yesText = getString(R.string.grant_permission),
            ),
            object : DialogCallback {
                // Request code 1 is used for every permission request from this dialog. Declining
                // closes the activity.
                override fun onConfirm() = ActivityCompat.requestPermissions(this@BaseActivity, permissions ?: arrayOf(), 1)
                override fun onCancel() = finish()
            },
        )
    }

    /** Posts [message] to the UI thread as a toast; no-ops if null or empty. */
    fun showToast(message: String?) {
        if (message.isNullOrEmpty()) return
        try {
            // Posting to the main looper lets this be called from any thread. Failures to post or
            // show are dropped.
            Handler(Looper.getMainLooper()).post { makeText(this, message, LENGTH_SHORT).show() }
        } catch (_: Exception) {
            // Ignored
        }
    }

    fun bindLayout(binding: ViewBinding) {
        setContentView(binding.root)
        val backgroundColor = resourceProvider.context.getColor(R.color.color_background)
        // Edge-to-edge system bars on the background colour; dark mode detection is always false.
        val colorUpdater = ThemeColorUpdater()
        val desiredStyle = SystemBarStyle.auto(backgroundColor, backgroundColor, colorUpdater)
        val decorView = window.decorView
        colorUpdater.invoke(decorView.resources)
        val darkStatusBar = false
        colorUpdater.invoke(decorView.resources)
        val darkNavBar = false
        // EdgeToEdge picks the implementation for the SDK level once and reuses it; both bars use
        // the light style (darkStatusBar and darkNavBar are false).
        enableEdgeToEdge(desiredStyle, desiredStyle)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, BindingInsetsListener(0, binding))
        connectionRootLayout = findViewById(R.id.connectionRootLayout)
        loadingLayout = findViewById(R.id.loadingLayout)
        emptyLayout = findViewById(R.id.emptyLayout)
        failLayout = findViewById(R.id.failLayout)
        retryButton = findViewById(R.id.retryButton)
        noInternetLayout = findViewById(R.id.noInternetLayout)
        val noInternetRetryButton = findViewById<MaterialButton>(R.id.noInternetRetryButton)
        // Both retry buttons ask the screen to load again, unless the screen has wired its own
        // retry (StartupErrorActivity binds its button before bindLayout).
        if (retryButton?.hasOnClickListeners() == false) retryButton?.setOnClickListener { retryEvents.emit(Unit) }
        noInternetRetryButton?.setOnClickListener { retryEvents.emit(Unit) }

        val toolbar = findViewById<Toolbar?>(R.id.toolbar)
        // Layouts without a toolbar skip the action bar setup entirely.
        if (toolbar != null) {
            toolbar.title = toolbarTitle
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(isHomeEnabled)
        }
    }

    /** Blocks touch input on the window while [keepOn] is false. */
    fun setKeepScreenOn(keepOn: Boolean) {
        if (keepOn) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            // The mask limits the change to FLAG_NOT_TOUCHABLE, leaving other window flags
            // untouched.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    fun observeViewModel(viewModel: BaseViewModel) {
        observeLiveData(viewModel.actions, ActionDispatcher(2, this))
        observeLiveData(viewModel.results, ResultConsumer(1, this))
        observeLiveData(viewModel.routes, ActionRouter(1, this))
        observeLiveData(viewModel.tasks, TaskDispatcher(1, this))
        observeLiveData(viewModel.callbacks, CallbackRouter(0, this))
        observeLiveData(viewModel.consumers, ActionConsumer(0, this))
    }

    class ErrorConsumer : Consumer<Throwable> {
        override fun accept(value: Throwable) {
            // Catch unhandled errors from stream or logic
            value.message
        }

        companion object {
            val instance: ErrorConsumer = ErrorConsumer()
        }
    }

    /** Shows the update dialog when a newer version exists, else emits [ActionType.APP_UP_TO_DATE]. */
    fun handleVersionCheck(compareData: AppVersionCover) {
        // A positive result means the given version is newer than the installed one. A null
        // version is compared as an empty string.
        val updateAvailable = versionChecker.compareVersion(compareData.latestVer ?: "") > 0
        // The forced flag only matters when updateAvailable is true. A newer forceUpdateVer alone
        // shows no dialog.
        val mandatoryUpdate = versionChecker.compareVersion(compareData.forceUpdateVer ?: "") > 0

        if (updateAvailable) {
            val dialog = AppUpdateDialogFragment().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones AppUpdateDialogFragment reads its arguments
                    // with.
                    putBoolean("BOOLEAN", mandatoryUpdate)
                    putParcelable("OBJECT", compareData)
                }
            }
            showFragment(dialog, supportFragmentManager)
        } else {
            eventBusLazy.value.events.emit(ActionEvent().apply { type = ActionType.APP_UP_TO_DATE })
        }
    }

    fun showPermissionDeniedDialog(permissionDeniedTitle: String) {
        val message =
            "${getString(R.string.app_name_release)} " +
                "$permissionDeniedTitle " +
                "${getString(R.string.these_permissions_were_disabled_and_some_feature_might_not_be_able_to_use)} " +
                getString(R.string.kindly_go_to_setting_to_allow_the_followings_permission)

        showDialogFragment(
            supportFragmentManager,
            CommonDialogModel(
                getString(R.string.app_name_release),
                message,
                getString(R.string.open_setting),
                getString(R.string.not_now),
                null,
                false,
            ),
            object : DialogCallback {
                override fun onConfirm() {
                    startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // The package URI makes Settings open this app's details page, where
                            // the user can grant permissions.
                            data = Uri.fromParts("package", packageName, null)
                        },
                    )
                }
                // Choosing "not now" closes the activity.
                override fun onCancel() = finish()
            },
        )
    }

    /** Copies [copiedText] to clipboard under [label] and shows a toast. */
    fun copyToClipboard(
        label: String?,
        copiedText: String?,
    ) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, copiedText)
        clipboard.setPrimaryClip(clip)
        showToast(getString(R.string.successfully_copied_to_clipboard))
    }

    /** Collapses all layout overlays and shows only [layoutToShow] (or nothing if null). */
    fun showLayout(layoutToShow: LinearLayout? = null) {
        // The reference is cleared after dismissal, so a later call does not dismiss the same
        // dialog twice.
        loadingDialog?.let {
            it.dismiss()
            loadingDialog = null
        }

        // The root stays visible even when layoutToShow is null, with every overlay inside it
        // hidden.
        connectionRootLayout?.visibility = View.VISIBLE

        listOf(
            loadingLayout,
            emptyLayout,
            failLayout,
            noInternetLayout,
        ).forEach { layout ->
            layout?.visibility(false)
        }
        layoutToShow?.visibility = View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                // The keyboard is hidden before finishing so it does not linger over the previous
                // screen.
                currentFocus?.let { view ->
                    val inputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
                finish()

                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }

    final override fun onStop() {
        // Exceptions from hiding the keyboard or from super.onStop are swallowed. If the keyboard
        // step throws, super.onStop is skipped.
        try {
            currentFocus?.let { view ->
                val inputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
            super.onStop()
        } catch (e: Exception) {
            e.message
        }
    }

    final override fun onPause() {
        super.onPause()
        isResumed = false
    }

    final override fun onResume() {
        super.onResume()
        isResumed = true
    }

    /** The title when toolbarTitle is not overridden: defaultToolbarTitle, else none. */
    open fun toolbarTitle(): String = defaultToolbarTitle

    open val defaultToolbarTitle: String get() = ""

    /** Whether the toolbar shows the home (back) button when isHomeEnabled is not overridden. */
    open fun isBackButtonEnabled(): Boolean = hasBackButton()

    open fun hasBackButton(): Boolean = showToolbar()

    open fun showToolbar(): Boolean = false

    /** The screen's created event, emitted by the screen once its subscriptions are in place. */
    val onCreateEvent: EventEmitter<Unit> get() = pendingDialogEvents
    val createdEvent: EventEmitter<Unit> get() = pendingDialogEvents
    val initRelay: EventEmitter<Unit> get() = pendingDialogEvents
    val startEvent: EventEmitter<Unit> get() = pendingDialogEvents
    val input: EventEmitter<Unit> get() = pendingDialogEvents

    /** Refresh and retry events (retryEvents comes from the retry buttons of the state layouts). */
    val refreshEvent: EventEmitter<Unit> get() = errorEvents
    val refreshRelay: EventEmitter<Unit> get() = errorEvents
    val refreshEvents: EventEmitter<Unit> get() = errorEvents
    val retryEvent: EventEmitter<Unit> get() = retryEvents
    val retryRelay: EventEmitter<Unit> get() = retryEvents

    /** Emitted by the screen when a runtime permission it asked for is granted. */
    val permissionGrantedEvent: EventEmitter<Unit> get() = backPressEvents

    /** The network monitor: isConnected() and connectionState. */
    val networkMonitor: NetworkMonitor get() = networkMonitorLazy.value

    /** True between onResume and onPause. */
    val isInForeground: Boolean get() = isResumed

    /** The screen's DisposeBag under the names the screens use to hand it to their view model. */
    val session: DisposeBag get() = disposeBag

    fun lifecycleHandle(): DisposeBag = disposeBag

    fun pageRequester(): DisposeBag = disposeBag

    /** This screen as a Context, under the names the screens and dispatchers use. */
    fun provideViewContext(): Context = packageContext

    fun getScreenContext(): Context = packageContext

    fun getViewContext(): Context = packageContext

    fun getActivityContext(): Context = packageContext

    fun getContext(): Context = packageContext

    fun currentContext(): Context = packageContext

    fun activityContext(): Context = packageContext

    fun resourceManager(): ResourceHolder = resourceProvider

    fun getResourceManager(): ResourceHolder = resourceProvider

    fun getDisplayHelper(): DimensionProvider = versionChecker

    fun getApp(): BaseApplication = application as BaseApplication

    /** observeLiveData under the names the screens use. */
    fun <T : Any> observe(emitter: Observable<T>, action: Consumer<in T>?) = observeLiveData(emitter, action)

    fun <T : Any> bindOutput(emitter: Observable<T>, action: Consumer<in T>?) = observeLiveData(emitter, action)

    /** observeViewModel under the names the screens use. */
    fun setupViewModel(viewModel: BaseViewModel) = observeViewModel(viewModel)

    fun attachViewModel(viewModel: BaseViewModel) = observeViewModel(viewModel)

    /** bindLayout under the names the screens use. */
    fun setupContentView(binding: ViewBinding) = bindLayout(binding)

    fun setupView(binding: ViewBinding) = bindLayout(binding)

    /** Finds the state layouts (loading, empty, fail, no internet) in the content set so far. */
    fun initBaseViews() {
        connectionRootLayout = findViewById(R.id.connectionRootLayout)
        loadingLayout = findViewById(R.id.loadingLayout)
        emptyLayout = findViewById(R.id.emptyLayout)
        failLayout = findViewById(R.id.failLayout)
        retryButton = findViewById(R.id.retryButton)
        noInternetLayout = findViewById(R.id.noInternetLayout)
    }

    /** The version check of the splash and settings screens: handleVersionCheck, and [onUpToDate] when no newer version exists. */
    fun showUpdateApp(compareData: AppVersionCover, showDialog: Boolean, onUpToDate: () -> Unit) {
        if (showDialog) handleVersionCheck(compareData)
        if (versionChecker.compareVersion(compareData.latestVer ?: "") <= 0) onUpToDate()
    }

    fun handleAppVersion(compareData: AppVersionCover) = handleVersionCheck(compareData)

    /** Asks to confirm [model]; [onConfirm] runs on the confirm button. */
    fun showConfirmDialog(model: CommonDialogModel, onConfirm: () -> Unit) {
        showDialogFragment(
            supportFragmentManager,
            model,
            object : DialogCallback {
                override fun onConfirm() = onConfirm()
            },
        )
    }

    /** Shows a view model's dialog message with a single OK button. */
    fun handleDialogMessage(model: DialogMessageModel) {
        showDialogFragment(
            supportFragmentManager,
            CommonDialogModel(title = model.title, message = model.message, yesText = getString(R.string.ok)),
            null,
        )
    }

    /** showToast under the name the screens use. */
    fun showMessage(message: String?) = showToast(message)

    /** A message with a title (none when empty) and an OK button (ActionHandler 19). */
    fun showMessage(title: String?, message: String?) = showDialogFragment(
        supportFragmentManager,
        CommonDialogModel(title = title, message = message, yesText = getString(R.string.ok)),
        null,
    )

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
