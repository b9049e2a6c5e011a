/*
 * Stand-in for Material's package-private IconHelper step that SwitchingCallback.refreshEndIcon
 * calls: an icon is long-clickable only with a listener, and keeps its content description.
 */
package unnamed

import android.view.View

object AccessibilityUtils {
    @JvmStatic
    fun applyAccessibility(icon: View, onLongClickListener: View.OnLongClickListener?, description: CharSequence?) {
        icon.setOnLongClickListener(onLongClickListener)
        icon.isLongClickable = onLongClickListener != null
        icon.contentDescription = description
    }
}
