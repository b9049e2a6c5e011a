package unnamed

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * The child-view lookup of the inlined view bindings (androidx ViewBindings.findChildViewById):
 * the view with [id] under [rootView], or null. findChildView, findChild and findChildById are
 * the same lookup; called without a type argument it returns a View for the caller to cast.
 * ViewLookup is this object.
 */
object ViewFinder {
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    @JvmName("findTypedChildViewById")
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findChildView(rootView: View, id: Int): View? = findChildViewById(rootView, id)

    @JvmStatic
    fun findChild(rootView: View, id: Int): View? = findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findChildById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}

typealias ViewLookup = ViewFinder

/** ViewFinder.findChildViewById as a top-level function. */
fun findChild(rootView: View, id: Int): View? = ViewFinder.findChildViewById(rootView, id)

fun findChildViewById(rootView: View, id: Int): View? = ViewFinder.findChildViewById(rootView, id)
