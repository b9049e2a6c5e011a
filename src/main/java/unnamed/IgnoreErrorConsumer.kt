/*
 * An Rx error handler that casts its input to Throwable and then discards it.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

object IgnoreErrorConsumer : Consumer<Any> {

    override fun accept(obj: Any) {
       obj as Throwable
     }

}
