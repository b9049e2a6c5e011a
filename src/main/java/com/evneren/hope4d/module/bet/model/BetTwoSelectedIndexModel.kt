/*
 * Parcelable pair: total input count and currently selected index, both nullable.
 */
package com.evneren.hope4d.module.bet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BetTwoSelectedIndexModel(
    val totalInput: Int?,
    val currentSelectedIndex: Int?,
) : Parcelable
