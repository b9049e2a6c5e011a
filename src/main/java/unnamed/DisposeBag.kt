package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Holds a screen's subscriptions and disposes them all when its owner reaches [disposeEvent]
 * (ON_DESTROY for activities and fragments), or when dispose() is called. A subscription added
 * after that is disposed at once.
 */
class DisposeBag(owner: LifecycleOwner, private val disposeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY) {

    private val disposables = CompositeDisposable()

    init {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == disposeEvent) {
                    dispose()
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    fun add(disposable: Disposable): Boolean = disposables.add(disposable)

    fun dispose() = disposables.dispose()

    fun isDisposed(): Boolean = disposables.isDisposed
}

typealias BetOneSession = DisposeBag
