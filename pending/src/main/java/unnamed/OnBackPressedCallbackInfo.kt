package unnamed

/**
 * Holds a [BackCallback] together with its [OwnerRef].
 */
data class OnBackPressedCallbackInfo(
    val callback: BackCallback,
    val owner: OwnerRef?,
)
