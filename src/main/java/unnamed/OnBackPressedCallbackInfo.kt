package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleOwner

/**
 * Holds a [OnBackPressedCallback] together with its [LifecycleOwner].
 */
data class OnBackPressedCallbackInfo(
    val callback: OnBackPressedCallback,
    val owner: LifecycleOwner?,
)
