package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * The stream factories and click helpers of the screens, under every name they call them by.
 * RxUtils, RxHelper, ObservableUtils, RelayUtils, ViewClickUtils, RxViewUtils and SubjectFactory
 * are this object.
 *
 * - create (obj, createSubject, createRelay, createValueRelay, createValueEmitter,
 *   createValueSubject): an empty state relay (ValueSubject; its StateStream form fits a field
 *   declared under any of its names). createEvent and createEventEmitter: an empty event relay.
 * - throttleClicks (throttleClick, throttledClicks, debounce, debounceClick): the taps of a view,
 *   the first of each [windowMs] window only (RxBinding clicks + throttleFirst).
 * - throttleClicks(view, owner, onClick) (bindClick, onThrottleClick, setThrottleClick,
 *   setOnClick, throttleClick): subscribes [onClick] to the view's taps (500 ms window) until
 *   [owner] (a DisposeBag, or a LifecycleOwner's ON_DESTROY) ends.
 */
object LiveDataFactory {

    const val CLICK_WINDOW_MS = 500L

    @JvmStatic
    fun <T : Any> create(): StateStream<T> = StateStream()

    @JvmStatic
    fun <T : Any> obj(): StateStream<T> = create()

    @JvmStatic
    fun <T : Any> createSubject(): StateStream<T> = create()

    @JvmStatic
    fun <T : Any> createRelay(): StateStream<T> = create()

    @JvmStatic
    fun <T : Any> createValueRelay(): StateStream<T> = create()

    @JvmStatic
    fun <T : Any> createValueEmitter(): StateStream<T> = create()

    @JvmStatic
    fun <T : Any> createValueSubject(): StateStream<T> = create()

    @JvmStatic
    fun <T : Any> createEvent(): RelaySubject<T> = RelaySubject()

    @JvmStatic
    fun <T : Any> createEventEmitter(): RelaySubject<T> = RelaySubject()

    @JvmStatic
    fun throttleClicks(view: View, windowMs: Long): Observable<Unit> =
        view.clicks().throttleFirst(windowMs, TimeUnit.MILLISECONDS)

    @JvmStatic
    fun throttleClick(view: View, windowMs: Long): Observable<Unit> = throttleClicks(view, windowMs)

    @JvmStatic
    fun throttledClicks(view: View, windowMs: Long): Observable<Unit> = throttleClicks(view, windowMs)

    @JvmStatic
    fun debounce(view: View, windowMs: Long): Observable<Unit> = throttleClicks(view, windowMs)

    @JvmStatic
    fun debounceClick(view: View, windowMs: Long): Observable<Unit> = throttleClicks(view, windowMs)

    @JvmStatic
    fun throttleClicks(view: View, owner: DisposeBag?, onClick: Consumer<in Unit>) {
        val subscription = throttleClicks(view, CLICK_WINDOW_MS).subscribe(onClick, IgnoreErrorConsumer)
        owner?.add(subscription)
    }

    /** throttleClicks with a Kotlin function as the callback (Java callers hand a Function1). */
    @JvmStatic
    @JvmName("throttleClicks")
    fun throttleClicksWith(view: View, owner: DisposeBag?, onClick: (Unit) -> Any?) =
        throttleClicks(view, owner, Consumer<Unit> { onClick(it) })

    @JvmStatic
    fun throttleClicks(view: View, owner: LifecycleOwner, onClick: Consumer<in Unit>) =
        throttleClicks(view, DisposeBag(owner), onClick)

    @JvmStatic
    fun throttleClick(view: View, owner: DisposeBag?, onClick: Consumer<in Unit>) = throttleClicks(view, owner, onClick)

    @JvmStatic
    fun bindClick(view: View, owner: DisposeBag?, onClick: Consumer<in Unit>) = throttleClicks(view, owner, onClick)

    @JvmStatic
    fun onThrottleClick(view: View, owner: DisposeBag?, onClick: Consumer<in Unit>) = throttleClicks(view, owner, onClick)

    @JvmStatic
    fun setThrottleClick(view: View, owner: DisposeBag?, onClick: Consumer<in Unit>) = throttleClicks(view, owner, onClick)

    @JvmStatic
    fun setOnClick(view: View, owner: DisposeBag?, onClick: Consumer<in Unit>) = throttleClicks(view, owner, onClick)
}

typealias RxUtils = LiveDataFactory

typealias RxHelper = LiveDataFactory

typealias ObservableUtils = LiveDataFactory

typealias RelayUtils = LiveDataFactory

typealias ViewClickUtils = LiveDataFactory

typealias RxViewUtils = LiveDataFactory

typealias SubjectFactory = LiveDataFactory

/** LiveDataFactory.create as top-level functions. */
fun <T> liveData(): StateStream<T & Any> = StateStream()

fun <T : Any> emptySubject(): StateStream<T> = StateStream()

/** The taps of this view, one per [windowMs] (LiveDataFactory.throttleClicks). */
fun View.throttleClick(windowMs: Long): Observable<Unit> = LiveDataFactory.throttleClicks(this, windowMs)

fun View.clickThrottle(windowMs: Long): Observable<Unit> = LiveDataFactory.throttleClicks(this, windowMs)

fun throttleClicks(view: View, windowMs: Long): Observable<Unit> = LiveDataFactory.throttleClicks(view, windowMs)

fun throttledClicks(view: View, windowMs: Long): Observable<Unit> = LiveDataFactory.throttleClicks(view, windowMs)

/** Subscribes [onClick] to this view's taps (500 ms window) until [owner] is destroyed. */
fun View.observeClick(owner: LifecycleOwner, onClick: Consumer<in Unit>) = LiveDataFactory.throttleClicks(this, owner, onClick)
