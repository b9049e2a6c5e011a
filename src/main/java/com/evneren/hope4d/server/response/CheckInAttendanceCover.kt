/*
 * Carries check-in text: the claimed message and the next day's gift.
 */
package com.evneren.hope4d.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter defaults to null, the class gets a no-argument constructor, which Gson
 * uses.
 */
@Parcelize
data class CheckInAttendanceCover(
    @SerializedName("claimed_message") val claimedMessage: String? = null,
    @SerializedName("next_day_gift") val nextDayGift: String? = null
) : Parcelable
