package unnamed

import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.Relay
import io.reactivex.rxjava3.core.Observer

/**
 * The app's state relay: it keeps the latest value and replays it to each new subscriber. Like
 * EventEmitter it never terminates. The tree reads the held value as value, getValue(), latest(),
 * current(), currentValue(), valueOrNull() or get(), and sets it with emit, onNext, update, post,
 * postValue, setValue or accept; all are the same two operations. Setting null is ignored, since
 * a relay holds no null.
 */
open class ValueSubject<T : Any>() : Relay<T>() {

    private val relay: BehaviorRelay<T> = BehaviorRelay.create()

    constructor(initial: T) : this() {
        if (initial != null) relay.accept(initial)
    }

    var value: T?
        @JvmName("readValue") get() = relay.value
        @JvmName("writeValue") set(value) {
            if (value != null) relay.accept(value)
        }

    /** value in the getter and setter forms the callers write (Kotlin and Java). */
    fun getValue(): T? = relay.value

    fun setValue(newValue: T?) {
        value = newValue
    }

    override fun accept(value: T) = relay.accept(value)

    override fun hasObservers(): Boolean = relay.hasObservers()

    override fun subscribeActual(observer: Observer<in T>) = relay.subscribe(observer)

    fun hasValue(): Boolean = relay.hasValue()

    fun emit(value: T) = accept(value)

    fun onNext(value: T) = accept(value)

    fun update(value: T) = accept(value)

    fun post(value: T) = accept(value)

    fun postValue(value: T) = accept(value)

    fun latest(): T? = relay.value

    fun current(): T? = relay.value

    fun currentValue(): T? = relay.value

    fun valueOrNull(): T? = relay.value

    fun get(): T? = relay.value
}

/**
 * The state relay under the name Java callers declare (HomeViewModel, DispatchConsumer).
 */
open class MutableLiveData<T : Any> : ValueSubject<T> {
    constructor() : super()
    constructor(initial: T) : super(initial)
}

/**
 * The state relay under the name RegisterViewModel declares. The stream factories return this
 * type, so their result fits a field declared under any of the state relay's names.
 */
open class StateStream<T : Any> : MutableLiveData<T> {
    constructor() : super()
    constructor(initial: T) : super(initial)
}

typealias ValueRelay<T> = ValueSubject<T>

typealias ValueEmitter<T> = ValueSubject<T>

typealias ObservableValue<T> = ValueSubject<T>

typealias ValueHolder<T> = ValueSubject<T>
