package unnamed

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Where the app keeps downloaded files (its own files folder, shared through the FileProvider)
 * and how it downloads one (the update APK).
 */
class DownloadRepository(context: Context) {

    private val baseDirectory: File = context.getExternalFilesDir(null) ?: context.filesDir

    private val client = OkHttpClient()

    /** The folder [path] under the app's files folder; [create] makes it, [clean] empties it first. */
    fun resolve(path: String, create: Boolean, clean: Boolean): File {
        val directory = File(baseDirectory, path.trimStart('/'))
        if (clean) directory.deleteRecursively()
        if (create) directory.mkdirs()
        return directory
    }

    /** Downloads [link] into [target], telling [onProgress] the percentage done. */
    fun download(link: String, target: File, onProgress: (Int) -> Unit) {
        client.newCall(Request.Builder().url(link).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP " + response.code)
            val body = response.body ?: throw IOException("Empty download")
            val total = body.contentLength()
            var done = 0L
            var lastPercent = -1
            body.byteStream().use { input ->
                target.outputStream().use { output ->
                    val buffer = ByteArray(16 * 1024)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        val percent = if (total > 0) (done * 100 / total).toInt() else 0
                        if (percent != lastPercent) {
                            lastPercent = percent
                            onProgress(percent)
                        }
                    }
                }
            }
        }
    }
}
