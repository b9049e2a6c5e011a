package com.evneren.hope4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The content of a CommonDialogFragment: title, message, the confirm and cancel texts (no cancel
 * button when noText is null), an optional image resource and whether a touch outside closes it.
 */
@Parcelize
data class CommonDialogModel(
    val title: String? = null,
    val message: String? = null,
    val yesText: String? = null,
    val noText: String? = null,
    val image: Int? = null,
    val isOutsideTouch: Boolean = true,
) : Parcelable {
    constructor(
        headerText: String?,
        noteText: String?,
        firstButton: String?,
        secondButton: String?,
        isOutsideTouch: Boolean,
    ) : this(headerText, noteText, firstButton, secondButton, null, isOutsideTouch)
}
