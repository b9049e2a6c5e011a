package unnamed

import android.content.Context
import android.net.Uri
import android.util.Base64

/** The content of a picked document, as Base64 text (what a deposit sends as its receipt). */
object FileUriHelper {
    @JvmStatic
    fun readAsString(context: Context, uri: Uri): String? =
        context.contentResolver.openInputStream(uri)?.use { Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) }
}
