package com.evneren.hope4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A message a view model asks its screen to show in a dialog (BaseViewModel.dialogMessage).
 */
@Parcelize
data class DialogMessageModel(
    val title: String? = null,
    val message: String? = null,
) : Parcelable
