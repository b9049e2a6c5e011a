package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.evneren.hope4d.R
import com.evneren.hope4d.common.view.LottieAnimatorSwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import org.koin.android.ext.android.getKoin

/**
 * The base of the app's dialogs (the DialogFragment twin of BaseFragment). A dialog supplies its
 * binding through one of createBinding, inflateBinding, bindingInflate, createView or the
 * two-argument onCreateView; its subscriptions live in its DisposeBag until ON_DESTROY; its view
 * model's base streams are shown by bindViewModel (setupViewModel).
 */
abstract class BaseDialogFragment : DialogFragment() {

    var binding: ViewBinding? = null

    lateinit var disposeBag: DisposeBag

    @JvmField
    val dimensionsLazy: kotlin.Lazy<DimensionProvider> = lazy { getKoin().get<DimensionProvider>() }

    val dimensions: DimensionProvider get() = dimensionsLazy.value

    val resourceHolderLazy: kotlin.Lazy<ResourceHolder> = lazy { getKoin().get<ResourceHolder>() }

    val resourceHolder: ResourceHolder get() = resourceHolderLazy.value

    /** Emitted when the dialog is dismissed. */
    @JvmField
    val dismissEvents = EventEmitter<Unit>()

    /** Emitted by the dialog once its view and subscriptions are ready (setupEvent, startEvents). */
    val viewReadyEvent = EventEmitter<Unit>()

    val setupEvent: EventEmitter<Unit> get() = viewReadyEvent

    val startEvents: EventEmitter<Unit> get() = viewReadyEvent

    @JvmField
    var swipeRefreshLayout: LottieAnimatorSwipeRefreshLayout? = null

    @JvmField
    var connectionRootLayout: RelativeLayout? = null

    @JvmField
    var loadingLayout: LinearLayout? = null

    @JvmField
    var emptyLayout: LinearLayout? = null

    @JvmField
    var failLayout: LinearLayout? = null

    @JvmField
    var retryButton: MaterialButton? = null

    @JvmField
    var noInternetLayout: LinearLayout? = null

    /**
     * The state layout to show once loading is hidden (none): ActionRunnable2 0, posted for
     * HIDE_LOADING, applies it with applyState and then re-enables touch with setScheduled(false).
     */
    @JvmField
    var pendingState: LinearLayout? = null

    open fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding? = inflateBinding(inflater, parent)

    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? = bindingInflate(inflater, container)

    open fun bindingInflate(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? = createView(inflater, container)

    open fun createView(inflater: LayoutInflater, group: ViewGroup?): ViewBinding? = onCreateView(inflater, group)

    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposeBag = DisposeBag(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = createBinding(inflater, container)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every state view is optional; a layout without one leaves its field null.
        connectionRootLayout = view.findViewById(R.id.connectionRootLayout)
        loadingLayout = view.findViewById(R.id.loadingLayout)
        emptyLayout = view.findViewById(R.id.emptyLayout)
        failLayout = view.findViewById(R.id.failLayout)
        retryButton = view.findViewById(R.id.retryButton)
        noInternetLayout = view.findViewById(R.id.noInternetLayout)
        swipeRefreshLayout = view.findViewById(R.id.lottieSwipeRefreshLayout)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissEvents.emit(Unit)
    }

    /** The dialog's DisposeBag, under the names the dialogs and click helpers use. */
    fun disposeBag(): DisposeBag = disposeBag

    fun getLifecycleOwner(): DisposeBag = disposeBag

    fun lifecycleEvents(): DisposeBag = disposeBag

    fun pageOwner(): DisposeBag = disposeBag

    val session: DisposeBag get() = disposeBag

    fun getViewState(): DisposeBag = disposeBag

    fun createSession(): DisposeBag = disposeBag

    /** Called from onCreate: a dialog without the platform title bar. */
    fun setup() = setStyle(STYLE_NO_TITLE, 0)

    fun <T : Any> observe(stream: Observable<T>, onNext: Consumer<in T>) {
        disposeBag.add(stream.subscribe(onNext, IgnoreErrorConsumer))
    }

    fun <T : Any> bindOutput(stream: Observable<T>, onNext: Consumer<in T>) = observe(stream, onNext)

    fun <T : Any> rxSubscribe(stream: Observable<T>, onNext: Consumer<in T>) = observe(stream, onNext)

    fun <T : Any> createRelay(): StateStream<T> = LiveDataFactory.create()

    fun <T : Any> createBehaviorSubject(): StateStream<T> = LiveDataFactory.create()

    fun throttleClick(view: View, windowMs: Long): Observable<Unit> = LiveDataFactory.throttleClicks(view, windowMs)

    /**
     * Shows the view model's loading state (EventDispatcher 2), messages (CallbackDispatcher3 3)
     * and dialog messages (DispatchConsumer 2) in this dialog. setupViewModel is the same.
     */
    fun bindViewModel(viewModel: BaseViewModel) {
        observe(viewModel.loadingState, EventDispatcher(2, this))
        observe(viewModel.errorMessage, CallbackDispatcher3(3, this))
        observe(viewModel.dialogMessage, DispatchConsumer(2, this))
    }

    fun setupViewModel(viewModel: BaseViewModel) = bindViewModel(viewModel)

    /** Shows only [activeLayout] of the state layouts (none for null). */
    fun showLoadingState(activeLayout: LinearLayout?) {
        connectionRootLayout?.visibility = View.VISIBLE
        listOf(loadingLayout, emptyLayout, failLayout, noInternetLayout).forEach {
            ViewDialogUtils.setInvisibleOrGone(it, false)
        }
        activeLayout?.visibility = View.VISIBLE
    }

    fun applyState(state: LinearLayout?) = showLoadingState(state)

    /** Blocks touch input while loading is scheduled on screen. */
    fun setScheduled(scheduled: Boolean) = setKeepScreenOn(!scheduled)

    /** Blocks touch input on the window while [isKeepOn] is false. */
    fun setKeepScreenOn(isKeepOn: Boolean) {
        val window = requireActivity().window
        if (isKeepOn) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /** Sizes the dialog to [percentageWidth] and [percentageHeight] of the screen. */
    fun setSize(percentageWidth: Int, percentageHeight: Int) {
        val metrics = resources.displayMetrics
        dialog?.window?.setLayout(metrics.widthPixels * percentageWidth / 100, metrics.heightPixels * percentageHeight / 100)
    }

    /** Opens [url] in the browser. */
    fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
