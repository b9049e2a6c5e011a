package unnamed

import android.content.Context

/**
 * The application context, for colours, strings and drawables outside a screen (a Koin single).
 */
class ResourceHolder(context: Context) {
    val context: Context = context.applicationContext

    /** The context under the name the walkthrough pages read (appContext), and its resources. */
    val appContext: Context get() = context

    val resources: android.content.res.Resources get() = context.resources

    /** [color] when [condition] holds, else [otherColor] (colour resources, resolved). */
    fun resolveColor(color: Int, condition: Boolean, otherColor: Int): Int = context.getColor(if (condition) color else otherColor)

    /** resolveColor under the name the bet and withdraw screens use (CallbackDispatcher6). */
    fun pickColor(color: Int, condition: Boolean, otherColor: Int): Int = resolveColor(color, condition, otherColor)

    /** [drawable] when [condition] holds, else [otherDrawable]. */
    fun pickDrawable(drawable: Int, condition: Boolean, otherDrawable: Int): android.graphics.drawable.Drawable? =
        context.getDrawable(if (condition) drawable else otherDrawable)
}
