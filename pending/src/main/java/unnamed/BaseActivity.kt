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
import androidx.appcompat.widget.Toolbar
import com.evneren.hope4d.R
import com.evneren.hope4d.base.CommonDialogModel
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.server.response.AppVersionCover
import com.google.android.material.button.MaterialButton
import java.util.Locale
import org.koin.android.ext.android.getKoinScope

abstract class BaseActivity : CoreActivity() {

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
    private val updateViewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<AppDatabase>()
    }
    private val resourceProviderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<ResourceHolder>()
    }
    private val sessionManagerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<FeatureFlags>()
    }
    private val networkMonitorLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<ConfigRepo>()
    }
    private val localeHolderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<PreferenceHolder>()
    }
    private val oneSignalLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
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

    abstract val toolbarTitle: String
    abstract val isHomeEnabled: Boolean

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
    val systemBarStyler: s81 = s81.b

    final override fun attachBaseContext(newBase: Context) {
        val configuration = newBase.resources.configuration.apply {
            // This runs before onCreate, so preferenceStore is first resolved from Koin here. The
            // scale is truncated by toInt: 1.5 gives 1, so a stable density of 420 stays 420.
            densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE * preferenceStore.densityScale().toInt()
            fontScale = preferenceStore.fontScale()
        }
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        packageContext = this
        // Subscriptions added through observeLiveData are disposed on ON_DESTROY. Calling
        // observeLiveData before this line fails, because disposeBag is still uninitialized.
        disposeBag = DisposeBag(this, bq1.a.ON_DESTROY)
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
        // 0.
        if (systemBarStyler.b(this, s81.a) == 0) {
            // Only initializes the version checker.
            versionChecker
        }
        // The subscription is registered after the locale is applied, so handlers see the updated
        // resources.
        observeLiveData(this.updateViewModelLazy.value.events, SwitchingCallback(0, this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.optionsMenu = menu
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposeBag.dispose()
    }

    fun <T> observeLiveData(
        emitter: b62<T>,
        action: v60<T>?,
    ) {
        // Errors go to ErrorConsumer, which ignores them, so a failing stream stops without any
        // visible effect.
        emitter.i(action, ErrorConsumer.instance, v51.c).let(disposeBag::add)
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
                override fun onConfirm() = g3.c(this@BaseActivity, permissions, 1)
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

    fun bindLayout(binding: ae3) {
        setContentView(binding.root)
        val backgroundColor = resourceProvider.context.getColor(R.color.color_background)
        // Edge-to-edge system bars on the background colour; dark mode detection is always false.
        val colorUpdater = ThemeColorUpdater()
        val desiredStyle = k43(backgroundColor, backgroundColor, colorUpdater)
        val currentStyle = op0.a
        val decorView = window.decorView
        colorUpdater.invoke(decorView.resources)
        val darkStatusBar = false
        colorUpdater.invoke(decorView.resources)
        val darkNavBar = false
        // op0.a caches the style implementation for the SDK level, so only the first call picks
        // one and later calls reuse it.
        val newStyle = op0.a ?: run {
            // Levels are checked from newest down, so each branch covers its level and above.
            val style: l81 = when {
                Build.VERSION.SDK_INT >= 35 -> wp0()
                Build.VERSION.SDK_INT >= 30 -> vp0()
                Build.VERSION.SDK_INT >= 29 -> tp0()
                Build.VERSION.SDK_INT >= 28 -> sp0()
                Build.VERSION.SDK_INT >= 26 -> qp0()
                else -> pp0()
            }
            op0.a = style
            style
        }
        newStyle.t(desiredStyle, desiredStyle, this.window, decorView, darkStatusBar, darkNavBar)
        newStyle.a(this.window)
        he3.d.j(binding.root, BindingInsetsListener(0, binding))
        connectionRootLayout = findViewById(R.id.connectionRootLayout)
        loadingLayout = findViewById(R.id.loadingLayout)
        emptyLayout = findViewById(R.id.emptyLayout)
        failLayout = findViewById(R.id.failLayout)
        retryButton = findViewById(R.id.retryButton)
        noInternetLayout = findViewById(R.id.noInternetLayout)
        val noInternetRetryButton = findViewById<MaterialButton>(R.id.noInternetRetryButton)

        val toolbar = findViewById<Toolbar?>(R.id.toolbar)
        // Layouts without a toolbar skip the action bar setup entirely.
        if (toolbar != null) {
            toolbar.title = toolbarTitle
            setSupportActionBar(toolbar)
            supportActionBar?.m(isHomeEnabled)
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

    class ErrorConsumer : v60<Throwable> {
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
            updateViewModelLazy.value.events.emit(ActionEvent().apply { type = ActionType.APP_UP_TO_DATE })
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
            it.b()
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

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
