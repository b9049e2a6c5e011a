/*
 * Reports whether a bet was voided.
 */
package com.evneren.hope4d.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * Null covers a missing or null flag, which is distinct from false.
 */
@Parcelize
data class CancelBetCover(
    @SerializedName("void_status")
    val voidStatus: Boolean?
): Parcelable
