package unnamed

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/** A one-second tick as Unit (TaskDispatcher 17's interval). */
object TickMapper : Function<Long, Unit> {
    val INSTANCE: TickMapper = this

    override fun apply(tick: Long) = Unit
}

/**
 * A tick's consumer chosen by kind: 15 moves the home screen's live clock (HomeViewModel.onTick) on
 * the main thread (the interval ticks on the computation scheduler).
 */
class TickHandler(val kind: Int, val target: Any) : Consumer<Unit> {
    override fun accept(tick: Unit) {
        when (kind) {
            15 -> AndroidSchedulers.mainThread().scheduleDirect { (target as HomeViewModel).onTick() }
        }
    }
}
