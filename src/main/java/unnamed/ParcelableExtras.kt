package unnamed

import android.content.Intent

/** The "STRING" extra of a screen's intent. */
object ParcelableExtras {
    @JvmStatic
    fun getStringExtra(intent: Intent): String? = intent.getStringExtra("STRING")
}
