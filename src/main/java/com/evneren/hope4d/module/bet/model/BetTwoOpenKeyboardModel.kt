/*
 * Mutable Parcelable holder: keyboard toggle flag and current index, both null-default.
 */
package com.evneren.hope4d.module.bet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BetTwoOpenKeyboardModel(
    var toggleCustomKeyboard: Boolean? = null,
    var currentIndex: Int? = null,
) : Parcelable
