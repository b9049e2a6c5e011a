package unnamed

import com.evneren.hope4d.R
import io.reactivex.rxjava3.functions.Consumer

/** The APK download's progress (kind 1): the percentage goes to the update dialog. */
class DownloadProgressConsumer(val kind: Int, val viewModel: AppUpdateViewModel) : Consumer<Int> {
    override fun accept(percent: Int) {
        viewModel.downloadProgress.accept(percent / 100f)
        viewModel.downloadMessageTitleLabel.accept(
            viewModel.getApplication<android.app.Application>().getString(R.string.downloading_progress, percent)
        )
    }
}

/** A failed APK download: the dialog goes back to its buttons and says so. */
class DownloadErrorConsumer(val viewModel: AppUpdateViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        viewModel.isDownloading.accept(false)
        viewModel.updateStatus.accept(true)
        viewModel.errorEvent.emit(R.string.download_failed)
    }
}

/** The APK download's end: ActionRouter's run (kind 0) hands the downloaded file on. */
typealias DownloadCompleteAction = ActionRouter
