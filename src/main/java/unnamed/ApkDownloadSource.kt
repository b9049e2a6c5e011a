package unnamed

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import java.io.File

/**
 * Downloads the update APK at [link] into the "/hope4d" download folder, under [fileName] with
 * ".apk" added when missing ("android.apk" without a name), emitting the percentage done.
 */
class ApkDownloadSource(
    val apkDownloader: DownloadRepository,
    val fileName: String?,
    val link: String?,
) : ObservableOnSubscribe<Int> {

    override fun subscribe(emitter: ObservableEmitter<Int>) {
        try {
            val directory = apkDownloader.resolve("/hope4d", true, true)
            val name = if (fileName?.endsWith(".apk", true) == true) fileName else (fileName ?: "android") + ".apk"
            apkDownloader.download(link ?: "", File(directory, name)) { emitter.onNext(it) }
            emitter.onComplete()
        } catch (e: Exception) {
            emitter.tryOnError(e)
        }
    }
}
