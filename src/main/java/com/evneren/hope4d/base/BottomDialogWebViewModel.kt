package com.evneren.hope4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A web page to show in the bottom web sheet (BottomDialogWebFragment, argument "OBJECT"); with
 * fullHeight the sheet opens expanded.
 */
@Parcelize
data class BottomDialogWebViewModel(
    val url: String?,
    val fullHeight: Boolean = false,
) : Parcelable
