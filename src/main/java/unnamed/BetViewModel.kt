package unnamed

import android.app.Application
import com.evneren.hope4d.server.response.BetCover
import org.koin.core.component.get

/**
 * The part of the Bet One view model that BetPlacedHandler (Java) reaches: the analytics tracker,
 * the app event bus and the placed-bet results.
 */
abstract class BetViewModel(application: Application, @JvmField val database: AppDatabase) : BaseViewModel(application) {

    @JvmField
    val tracker: AnalyticsTracker = get()

    /** Each placed bet as the server returns it (the receipt). */
    @JvmField
    val betResults = EventEmitter<BetCover>()
}
