package unnamed

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import com.evneren.hope4d.base.DialogMessageModel
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.server.response.ErrorInfo
import com.google.gson.Gson
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.mp.KoinPlatformTools
import retrofit2.HttpException

/**
 * The base of every view model. It holds the streams its screen's observeViewModel shows
 * (loading, messages, dialogs), the one request helper, the subscription helpers that tie a
 * view model's inputs to its screen's DisposeBag, and the one API base-URL getter.
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    /** The screen's name for analytics; pageTag and tag are the same name. */
    open fun getScreenName(): String = pageTag()

    open fun pageTag(): String = tag()

    open fun tag(): String = javaClass.simpleName

    /** Loading state: BaseActivity (actions), BaseFragment, BaseDialogFragment and BaseFragment2 show it. */
    @JvmField
    val loadingState = ValueSubject<LoadingState>()

    @JvmField
    val loadState: ValueSubject<LoadingState> = loadingState

    @JvmField
    val showLoadingEvent: ValueSubject<LoadingState> = loadingState

    /** A message shown as a toast (BaseActivity: callbacks; BaseFragment: messageEvent). */
    @JvmField
    val errorMessage = MessageEmitter()

    /** A string resource shown as a toast (BaseActivity: consumers; BaseFragment: errorEvent). */
    @JvmField
    val errorMessageRes = EventEmitter<Int>()

    /** A message shown in a dialog (BaseActivity: tasks; BaseFragment: successEvent). */
    @JvmField
    val dialogMessage = EventEmitter<DialogMessageModel>()

    /** A language code the screen applies (BaseActivity: results; BaseFragment: failureEvent). */
    @JvmField
    val languageEvent = EventEmitter<String>()

    /** A progress value the screen shows (BaseActivity: routes; BaseFragment: sessionEvent). */
    @JvmField
    val progress = EventEmitter<Int>()

    val actions: ValueSubject<LoadingState> get() = loadingState
    val results: EventEmitter<String> get() = languageEvent
    val routes: EventEmitter<Int> get() = progress
    val tasks: EventEmitter<DialogMessageModel> get() = dialogMessage
    val callbacks: EventEmitter<String> get() = errorMessage
    val consumers: EventEmitter<Int> get() = errorMessageRes
    val messageEvent: EventEmitter<String> get() = errorMessage
    val errorEvent: EventEmitter<Int> get() = errorMessageRes
    val successEvent: EventEmitter<DialogMessageModel> get() = dialogMessage
    val failureEvent: EventEmitter<String> get() = languageEvent
    val sessionEvent: EventEmitter<Int> get() = progress

    /**
     * The screen's DisposeBag. The screen puts its bag here once it is created (the screens call
     * this relay session, input, disposeBagRelay, disposeBagSubject, disposeBagEvents,
     * lifecycleRelay or startPageRequestEvent); subscribe and its other names then tie each input
     * subscription to that bag, so it ends with the screen.
     */
    @JvmField
    val disposeBagRelay = ValueSubject<DisposeBag>()

    val session: ValueSubject<DisposeBag> get() = disposeBagRelay
    val input: ValueSubject<DisposeBag> get() = disposeBagRelay
    val disposeBagSubject: ValueSubject<DisposeBag> get() = disposeBagRelay
    val disposeBagEvents: ValueSubject<DisposeBag> get() = disposeBagRelay
    val lifecycleRelay: ValueSubject<DisposeBag> get() = disposeBagRelay
    val startPageRequestEvent: ValueSubject<DisposeBag> get() = disposeBagRelay
    val lifecycleInfo: ValueSubject<DisposeBag> get() = disposeBagRelay
    val lifecycleEvents: ValueSubject<DisposeBag> get() = disposeBagRelay

    /** Paging of list screens: the page to request, its size, whether the last page is loaded and whether a refresh runs. */
    @JvmField
    val page = ValueSubject(1)

    @JvmField
    val pageSize = ValueSubject(PAGE_SIZE)

    @JvmField
    val lastPage = ValueSubject(false)

    @JvmField
    val refreshing = ValueSubject(false)

    /** Requests and subscriptions made before the screen handed over its bag; cleared with the view model. */
    private val disposables = CompositeDisposable()

    /**
     * Subscribes [consumer] to [stream] for as long as the screen lives (its DisposeBag), or the
     * view model when no bag has come yet. A stream error is dropped, so it does not crash the app.
     * observe, bind, bindInput and subscribeTo are this.
     */
    fun <T : Any> subscribe(stream: Observable<T>, consumer: Consumer<in T>) {
        keep(stream.subscribe(consumer, IgnoreErrorConsumer))
    }

    fun <T : Any> observe(stream: Observable<T>, consumer: Consumer<in T>) = subscribe(stream, consumer)

    fun <T : Any> bind(stream: Observable<T>, consumer: Consumer<in T>) = subscribe(stream, consumer)

    fun <T : Any> bindInput(stream: Observable<T>, consumer: Consumer<in T>) = subscribe(stream, consumer)

    fun <T : Any> subscribeTo(stream: Observable<T>, consumer: Consumer<in T>) = subscribe(stream, consumer)

    private fun keep(disposable: Disposable) {
        val bag = disposeBagRelay.value
        if (bag == null || bag.isDisposed()) disposables.add(disposable) else bag.add(disposable)
    }

    /**
     * The one request helper (request, callApi, execute and call are this). Runs [call] off the
     * main thread and hands its response to [onSuccess] on the main thread. A failure is turned
     * into an ErrorInfo (the server's error body, its HTTP status in code, else the exception's
     * message) for [onError]; a 401 also puts UNAUTHORIZED on the app event bus. With
     * [finishLoading] the loading state is set to FINISH_LOADING when the call ends; otherwise the
     * callbacks end the loading themselves. [baseUrl] is the base URL the service was created
     * with (BaseViewModel.getBaseUrl()), which serves as the request's tag.
     */
    fun <T : Any> request(
        call: Observable<T>,
        onSuccess: (T) -> Any?,
        onError: (ErrorInfo) -> Any?,
        finishLoading: Boolean,
        baseUrl: String,
    ) {
        disposables.add(
            call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (finishLoading) loadingState.accept(LoadingState.FINISH_LOADING)
                    onSuccess(response)
                }, { error ->
                    if (finishLoading) loadingState.accept(LoadingState.FINISH_LOADING)
                    onError(errorInfoOf(error))
                }),
        )
    }

    fun <T : Any> callApi(call: Observable<T>, onSuccess: (T) -> Any?, onError: (ErrorInfo) -> Any?, finishLoading: Boolean, baseUrl: String) =
        request(call, onSuccess, onError, finishLoading, baseUrl)

    fun <T : Any> execute(call: Observable<T>, onSuccess: (T) -> Any?, onError: (ErrorInfo) -> Any?, finishLoading: Boolean, baseUrl: String) =
        request(call, onSuccess, onError, finishLoading, baseUrl)

    fun <T : Any> call(call: Observable<T>, onSuccess: (T) -> Any?, onError: (ErrorInfo) -> Any?, finishLoading: Boolean, baseUrl: String) =
        request(call, onSuccess, onError, finishLoading, baseUrl)

    fun <T : Any> subscribeApi(call: Observable<T>, onSuccess: (T) -> Any?, onError: (ErrorInfo) -> Any?, finishLoading: Boolean, baseUrl: String) =
        request(call, onSuccess, onError, finishLoading, baseUrl)

    private fun errorInfoOf(error: Throwable): ErrorInfo {
        val httpError = error as? HttpException
        val body = httpError?.response()?.errorBody()?.string()
        val parsed = body?.let { runCatching { Gson().fromJson(it, ErrorInfo::class.java) }.getOrNull() }
        val info = ErrorInfo(
            parsed?.code ?: httpError?.code(),
            parsed?.message?.takeIf { it.isNotEmpty() } ?: error.message,
            parsed?.error,
        )
        if (info.code == UNAUTHORIZED) {
            // The session has ended: dropping it lets the UNAUTHORIZED event show Login.
            get<CmsRepository>().saveUser(null)
            get<AppDatabase>().events.emit(ActionEvent().apply { type = ActionType.UNAUTHORIZED })
        }
        return info
    }

    /**
     * The common part of an error callback: ends the loading and, with [showMessage], shows the
     * server's message. Returns false for a 401 (the app event bus has already sent the user to
     * sign in), true when the caller should go on handling the error.
     */
    fun handleError(errorInfo: ErrorInfo, showMessage: Boolean): Boolean {
        loadingState.accept(LoadingState.FINISH_LOADING)
        if (errorInfo.code == UNAUTHORIZED) return false
        val message = errorInfo.message
        if (showMessage && !message.isNullOrEmpty()) errorMessage.emit(message)
        return true
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /** errorMessage: a message relay that also takes a string resource, resolved here. */
    inner class MessageEmitter : EventEmitter<String>() {
        fun emit(@StringRes resId: Int) = accept(getApplication<Application>().getString(resId))

        fun onNext(@StringRes resId: Int) = emit(resId)
    }

    companion object {
        private const val UNAUTHORIZED = 401
        private const val PAGE_SIZE = 20

        /**
         * The API base URL, read from its setting (CmsRepository.baseUrl(): the "API_BASE_URL"
         * preference, by default the api_base_url string). Every service is created against it.
         * generateTag, newRequestId, newRequestTag, apiUrl, getCurrentLocale and currentPool are
         * this; ApiConfig is this companion.
         */
        @JvmStatic
        fun getBaseUrl(): String = KoinPlatformTools.defaultContext().get().get<CmsRepository>().baseUrl()

        @JvmStatic
        fun baseUrl(): String = getBaseUrl()

        @JvmStatic
        fun generateTag(): String = getBaseUrl()

        @JvmStatic
        fun newRequestId(): String = getBaseUrl()

        @JvmStatic
        fun newRequestTag(): String = getBaseUrl()

        @JvmStatic
        fun apiUrl(): String = getBaseUrl()

        @JvmStatic
        fun getCurrentLocale(): String = getBaseUrl()

        @JvmStatic
        fun currentPool(): String = getBaseUrl()
    }
}

/** BaseViewModel.getBaseUrl() under its top-level name. */
fun newTag(): String = BaseViewModel.getBaseUrl()

typealias ApiConfig = BaseViewModel.Companion
