package com.evneren.hope4d.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as lt2

/**
 * Both fields default to null, so CheckInAttendanceCover() can be built with no arguments.
 */
@Parcelize
data class CheckInAttendanceCover(
    @lt2("claimed_message") val claimedMessage: String? = null,
    @lt2("next_day_gift") val nextDayGift: String? = null
) : Parcelable
