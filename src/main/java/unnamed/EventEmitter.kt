package unnamed

import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.Relay
import io.reactivex.rxjava3.core.Observer

/**
 * The app's event relay: each value goes to the subscribers present when it is emitted and is not
 * kept. It never terminates, so a stream error or completion cannot end a screen's subscription.
 * emit, onNext and post are the names the screens use for accept.
 */
open class EventEmitter<T : Any> : Relay<T>() {

    private val relay: PublishRelay<T> = PublishRelay.create()

    override fun accept(value: T) = relay.accept(value)

    override fun hasObservers(): Boolean = relay.hasObservers()

    override fun subscribeActual(observer: Observer<in T>) = relay.subscribe(observer)

    fun emit(value: T) = accept(value)

    fun onNext(value: T) = accept(value)

    fun post(value: T) = accept(value)
}

/**
 * The same event relay under the name Java callers declare (ContactUsViewModel.selectedContactValue
 * and others); a RelaySubject is an EventEmitter.
 */
open class RelaySubject<T : Any> : EventEmitter<T>()

typealias EventRelay<T> = EventEmitter<T>
