/*
 * Base class for screens. It builds the view binding, finds the shared loading, empty, fail and
 * no-internet layouts, and ties Rx subscriptions to the life of the view. observe subscribes with
 * IgnoreErrorConsumer and adds each disposable to disposeBag. onDestroyView disposes that bag,
 * puts in a fresh one and drops the binding, so a subscription made for one view ends with it.
 * onCreate must run before observe, copyToClipBoard or fragmentContext, because it creates
 * disposeBag and sets packageContext. Services come lazily from the Koin scope.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.evneren.hope4d.R
import com.evneren.hope4d.base.CommonDialogModel
import com.evneren.hope4d.base.DialogMessageModel
import com.evneren.hope4d.common.view.LottieAnimatorSwipeRefreshLayout
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import com.google.android.material.button.MaterialButton

import androidx.lifecycle.Lifecycle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import io.reactivex.rxjava3.internal.functions.Functions
import org.koin.android.ext.android.getKoinScope

abstract class BaseFragment : Fragment() {

    val refreshEvents = EventEmitter<Unit>()

    @JvmField
    val retryEvents = EventEmitter<Unit>()

    val noInternetEvents = EventEmitter<Unit>()

    val emptyEvents = EventEmitter<Unit>()

    val stateEvents = EventEmitter<Unit>()

    @JvmField
    val availability = GoogleApiAvailabilityLight.getInstance()

    /**
     * Subscribes the handlers to six view-model streams through observe, so all of them are
     * disposed together when the view is destroyed.
     */
    fun BaseViewModel.observeViewModel() {
        this@BaseFragment.observe(this.loadingState, ClickActionHandler(2, this@BaseFragment))
        this@BaseFragment.observe(this.messageEvent, CallbackDispatcher(1, this@BaseFragment))
        this@BaseFragment.observe(this.errorEvent, SelectionAction(2, this@BaseFragment))
        this@BaseFragment.observe(this.successEvent, CallbackDispatcher2(4, this@BaseFragment))
        this@BaseFragment.observe(this.failureEvent, CallbackDispatcher3(4, this@BaseFragment))
        this@BaseFragment.observe(this.sessionEvent, ViewCallback(2, this@BaseFragment))
    }


     /**
      * The toast uses packageContext, which throws if onCreate left it unset.
      */
     fun copyToClipBoard(labelName: String, text: String) {
         val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(labelName, text)
        clipboard.setPrimaryClip(clip)

        Toast.makeText(packageContext, getString(R.string.successfully_copied_to_clipboard), Toast.LENGTH_SHORT).show()
    }

    /**
     * First dismisses and forgets any loading dialog, then hides all four state layouts, and only
     * then shows activeLayout. Because of this order the chosen layout stays visible even when it
     * is one of the four. For example, passing emptyLayout hides the loading, fail and no-internet
     * layouts and shows only the empty one. A null activeLayout leaves all four hidden under a
     * visible root.
     */
    fun showLoadingState(activeLayout: LinearLayout?) {
         if (this.dialogFragment != null) {
            this.dialogFragment!!.dismiss()
            this.dialogFragment = null
        }
        this.connectionRootLayout?.setVisibility(View.VISIBLE)
        val layoutList = listOf(
            loadingLayout,
            emptyLayout,
            failLayout,
            noInternetLayout
        )
         // Layouts not found in this view are null and are skipped.
         layoutList.forEach { layout ->
            layout?.let { it1 -> ViewDialogUtils.setInvisibleOrGone(it1, false) }
        }
        activeLayout?.setVisibility(View.VISIBLE)
    }

    /**
     * Cleared by showLoadingState, and dismissed in onDestroyView only if it is still added.
     */
    var dialogFragment: LoadingDialog? = null

    /**
     * Resolved from the Koin scope on first use.
     */
    val dimensions: DimensionProvider by lazy { this@BaseFragment.getKoinScope().get() }

    var swipeRefreshLayout: LottieAnimatorSwipeRefreshLayout? = null

    var connectionRootLayout: RelativeLayout? = null

    var loadingLayout: LinearLayout? = null

    @JvmField
    var emptyLayout: LinearLayout? = null

    var failLayout: LinearLayout? = null

    var retryButton: MaterialButton? = null

    var noInternetLayout: LinearLayout? = null

    private val userPrefs: CmsRepository by lazy { this@BaseFragment.getKoinScope().get() }

    private val dbInstance: AppDatabase by lazy { this@BaseFragment.getKoinScope().get() }

    @get:JvmName("sessionHolder")
    private val session: ResourceHolder by lazy { this.getKoinScope().get() }

    val networkMonitor: kotlin.Lazy<NetworkMonitor> = lazy { this.getKoinScope().get<NetworkMonitor>() }

    private val logger: NetworkMonitor by lazy { this.getKoinScope().get() }

    private val secretStore: PreferenceHolder by lazy { this.getKoinScope().get() }

    private val analytics: Analytics by lazy { this.getKoinScope().get() }

    /**
     * False sets FLAG_NOT_TOUCHABLE, so the window ignores touches. True clears that flag again.
     */
    fun setKeepScreenOn(isKeepOn: Boolean) {
         if (!isKeepOn) {
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
         }
    }

    fun showMessage(message: String?) {
         // Null or empty messages are dropped. The display is posted to the main looper, so
         // callers may be on any thread. Any exception while posting is swallowed and the message
         // is lost.
         if (!message.isNullOrEmpty() && !TextUtils.isEmpty(message)) {
            try {
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post(ShowMessageRunnable(1, this@BaseFragment, message))
            } catch (e: Exception) {
            }
         }
    }

     /**
      * Errors go to IgnoreErrorConsumer and completion does nothing. The disposable lives in
      * disposeBag, so it ends on the next onDestroyView.
      */
     fun <T : Any> observe(observable: Observable<T>, onNext: Consumer<in T>) {
         val disposable = observable.subscribe(onNext, IgnoreErrorConsumer, Functions.EMPTY_ACTION)
         this.disposeBag.add(disposable)
    }

    fun getSession(): ResourceHolder {
        return this.session
    }

    /**
     * Null before onCreateView and after onDestroyView.
     */
    val binding get() = _binding

    /**
     * Reading it before onCreate throws.
     */
    lateinit var disposeBag: BetOneSession

    /**
     * Set only when onCreate sees a live activity that is not finishing; otherwise it stays
     * uninitialised.
     */
    lateinit var packageContext: Context

    private var _binding: ViewBindingBase? = null

    override fun onCreate(savedInstanceState: Bundle?) {
         super.onCreate(savedInstanceState)
        this.disposeBag = BetOneSession(this, Lifecycle.Event.ON_DESTROY)
         if (activity != null && !requireActivity().isFinishing) {
            this.packageContext = requireContext()
         }
     }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container)
        // Throws NullPointerException if a subclass overrides neither createBinding nor
        // inflateBinding, because the default returns null.
        return this.binding!!.root
    }

    /**
     * The screen's binding; a screen overrides this or inflateBinding.
     */
    open fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBindingBase? = inflateBinding(inflater, parent)

    open fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBindingBase? = null

    /**
     * After this, binding is null until the next onCreateView. The view references are released
     * with it, and a new bag takes the subscriptions of a view created again.
     */
    final override fun onDestroyView() {
         super.onDestroyView()
        this.disposeBag.dispose()
        this.disposeBag = BetOneSession(this, Lifecycle.Event.ON_DESTROY)
        _binding = null
         // Only an added dialog is dismissed.
         if (dialogFragment?.isAdded() == true) {
            dialogFragment?.dismiss()
         }
    }

    /** Emitted by the screen once its view and subscriptions are ready; viewCreated is the same. */
    val viewLoaded = EventEmitter<Unit>()

    val viewCreated: EventEmitter<Unit> get() = viewLoaded

    /** This fragment's context (packageContext) under the name the merged callbacks use. */
    fun fragmentContext(): Context = packageContext

    /** Emitted on each onResume and onPause. */
    val resumed = EventEmitter<Unit>()

    val paused = EventEmitter<Unit>()

    /** Swipe-refresh pulls (refreshEvents) and retry taps (retryEvents) under the screens' names. */
    val refreshed: EventEmitter<Unit> get() = refreshEvents

    val retried: EventEmitter<Unit> get() = retryEvents

    override fun onResume() {
        super.onResume()
        resumed.emit(Unit)
    }

    override fun onPause() {
        super.onPause()
        paused.emit(Unit)
    }

    /** Wires the view model's base streams (observeViewModel) under the names the screens use. */
    @JvmName("observeViewModelOf")
    fun observeViewModel(viewModel: BaseViewModel) = viewModel.observeViewModel()

    /**
     * Each of these aliases subscribes again, so calling two of them for one view model runs every
     * handler twice.
     */
    fun bindViewModel(viewModel: BaseViewModel) = viewModel.observeViewModel()

    fun setupViewModel(viewModel: BaseViewModel) = viewModel.observeViewModel()

    fun bindBaseViewModel(viewModel: BaseViewModel) = viewModel.observeViewModel()

    /** observe under the name the screens use for their outputs. */
    fun <T : Any> bindOutput(observable: Observable<T>, onNext: Consumer<in T>) = observe(observable, onNext)

    /** The fragment's DisposeBag, handed to its view model's DisposeBag relay. */
    fun getLifecycleInfo(): BetOneSession = disposeBag

    fun lifecycleEvents(): BetOneSession = disposeBag

    fun getFragmentLifecycle(): BetOneSession = disposeBag

    fun getLifecycleOwner(): BetOneSession = disposeBag

    val compositeDisposable: BetOneSession get() = disposeBag

    /** A state relay for the screen (LiveDataFactory.create). */
    fun <T : Any> createSubject(): StateStream<T> = LiveDataFactory.create()

    /** Shows a view model's dialog message with a single OK button. */
    fun handleDialogMessage(model: DialogMessageModel) {
        // Uses childFragmentManager, so the dialog belongs to this fragment.
        ViewDialogUtils.showDialogFragment(
            childFragmentManager,
            CommonDialogModel(title = model.title, message = model.message, yesText = getString(R.string.ok)),
            null,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
         super.onViewCreated(view, savedInstanceState)
        // Each lookup gives null when the layout lacks that ID, and the state methods then skip
        // that view.
        connectionRootLayout = view.findViewById<RelativeLayout>(R.id.connectionRootLayout)
        loadingLayout = view.findViewById<LinearLayout>(R.id.loadingLayout)
        emptyLayout = view.findViewById<LinearLayout>(R.id.emptyLayout)
        failLayout = view.findViewById<LinearLayout>(R.id.failLayout)
        retryButton = view.findViewById<MaterialButton>(R.id.retryButton)
        noInternetLayout = view.findViewById<LinearLayout>(R.id.noInternetLayout)
        view.findViewById<MaterialButton>(R.id.noInternetRetryButton)
        swipeRefreshLayout = view.findViewById(R.id.lottieSwipeRefreshLayout)
        // A pull on the swipe layout goes to RefreshListener.
        swipeRefreshLayout?.setOnRefreshListener(RefreshListener(0, this@BaseFragment))

        // Forces dimensions to resolve only when Play services report SUCCESS. Otherwise it stays
        // lazy until first used.
        val checkGooglePlayServices = this.availability
        val code = checkGooglePlayServices.isGooglePlayServicesAvailable(requireContext(), GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        if (code == ConnectionResult.SUCCESS) {
            this.dimensions
        }
    }
}

/** The fragment's ResourceHolder (getSession()) in property form. */
val BaseFragment.session: ResourceHolder get() = getSession()
