package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.Observer

/**
 * A slider's values as a stream: [source] registers, for each subscriber, the change listener
 * that feeds its emitter (ChangeDisplayFontSizeActivity).
 */
class SliderChangeSource<T : Any>(private val source: ObservableOnSubscribe<T>) : Observable<T>() {
    override fun subscribeActual(observer: Observer<in T>) = Observable.create(source).subscribe(observer)
}
