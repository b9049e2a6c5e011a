/*
 * Parcelable holder of three optional BetType states, each null unless set at construction.
 */
package com.evneren.hope4d.module.bet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.BetType

@Parcelize
data class BetOneModel(
    val rvStatus: BetType? = null,
    val boxStatus: BetType? = null,
    val iBoxStatus: BetType? = null,
) : Parcelable
