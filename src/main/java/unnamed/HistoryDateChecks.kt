package unnamed

import com.evneren.hope4d.R
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/** Whether a history page's from date is set. */
object StartDateMapper {
    @JvmField
    val INSTANCE = Function<String, Boolean> { it.isNotEmpty() }
}

/** Whether a history page's to date is set. */
object EndDateMapper {
    @JvmField
    val INSTANCE = Function<String, Boolean> { it.isNotEmpty() }
}

/** The to-date check of a history page's search (kind 13). */
class ForwardingConsumer(val kind: Int, val target: Any) : Consumer<Boolean> {
    override fun accept(isValid: Boolean) {
        ValidationHelper.post(R.string.to_date_is_required, isValid, null, 0, (target as HistoryViewModel).endDateState)
    }
}
