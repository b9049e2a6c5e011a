package unnamed

import android.content.res.Resources

/**
 * The dark-mode test of BaseActivity's system bar style: the app draws its bars on its own
 * background colour, so it always answers false (light bars).
 */
class ThemeColorUpdater : (Resources) -> Boolean {
    override fun invoke(resources: Resources): Boolean = false
}
