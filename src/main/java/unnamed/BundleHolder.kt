package unnamed

import android.os.Bundle

/** GetAppsReferrerClient.kt's name for this class: the GetApps referrer details. */
typealias ReferrerDetails = BundleHolder

/** Holds a [Bundle]. */
class BundleHolder(@JvmField val bundle: Bundle) {
  /**
   * An empty companion; it declares no members.
   */
  companion object
}
