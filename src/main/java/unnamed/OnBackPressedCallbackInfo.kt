package unnamed

import androidx.activity.OnBackPressedCallback as BackCallback
import androidx.lifecycle.LifecycleOwner as OwnerRef

/**
 * Holds a [BackCallback] together with its [OwnerRef].
 */
data class OnBackPressedCallbackInfo(
    val callback: BackCallback,
    val owner: OwnerRef?,
)
