package unnamed

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import io.reactivex.rxjava3.core.Observable

/** The "OBJECT" extra of a screen's intent, by the API 33 typed lookup; the caller casts it. */
object ParcelableExtraReader {
    @JvmStatic
    fun read(intent: Intent): Parcelable? = intent.getParcelableExtra("OBJECT", Parcelable::class.java)
}

/** The "OBJECT" argument of a fragment, by the API 33 typed lookup; the caller casts it. */
object ParcelableReader {
    @JvmStatic
    fun readObject(arguments: Bundle): Parcelable? = arguments.getParcelable("OBJECT", Parcelable::class.java)

    @JvmStatic
    fun read(arguments: Bundle): Parcelable? = readObject(arguments)
}

object ViewExtensions {
    /** Takes [view] out of the layout (GONE). */
    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}

/** The failure of an inlined view binding whose required child is missing. */
object BindingErrors {
    @JvmStatic
    fun reportMissingView(message: String): Nothing = throw NullPointerException(message)
}

/** Clicks of this view, at most one per [windowMs] (LiveDataFactory.throttleClicks). */
fun View.applyDebounceClicks(windowMs: Long): Observable<Unit> = LiveDataFactory.throttleClicks(this, windowMs)
