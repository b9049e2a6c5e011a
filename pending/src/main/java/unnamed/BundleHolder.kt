package unnamed

import android.os.Bundle

/** Holds a [Bundle]. */
class BundleHolder(@JvmField val bundle: Bundle) {
  /**
   * An empty companion; it declares no members.
   */
  companion object
}
