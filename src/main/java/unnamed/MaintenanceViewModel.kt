package unnamed

import android.app.Application
import com.evneren.hope4d.server.response.ErrorInfo
import com.evneren.hope4d.server.response.JsonMaintenance
import com.evneren.hope4d.server.response.MaintenanceCover

/**
 * The maintenance screen's view model: loadData reads the server's closed information
 * (closedLiveData); retry restarts the app through the restart splash (restartEvent).
 */
class MaintenanceViewModel(application: Application) : BaseViewModel(application) {

    val closedLiveData = ValueSubject<MaintenanceCover>()

    val restartEvent = EventEmitter<Unit>()

    fun loadData() {
        val url = getBaseUrl()
        request(
            ServiceFactory.create(GeneralApi::class.java, url, 60L).getMaintenanceInfo(),
            { response: JsonMaintenance -> response.data?.let { closedLiveData.accept(it) } },
            { error: ErrorInfo -> handleError(error, true) },
            false,
            url
        )
    }

    fun onRetry() {
        restartEvent.emit(Unit)
    }
}
