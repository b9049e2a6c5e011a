package com.evneren.hope4d.server.response

import com.evneren.hope4d.common.model.Num
import com.google.gson.annotations.SerializedName

/**
 * Reply of `get-daily-check-in`: the title, the gift calendar and the user's current check-in day.
 */
data class JsonDailyCheckIn(
    @SerializedName("data")
    val data: DailyCheckInCover?
)

data class DailyCheckInCover(
    @SerializedName("title_message")
    val titleMessage: String?,
    @SerializedName("user_attendance_gifts")
    val userAttendanceGifts: UserAttendanceGift?,
    @SerializedName("attendance_gift")
    val attendanceGift: ArrayList<AttendanceGift?>?,
    @SerializedName("tnc_url")
    val tncUrl: String? = null
)

/**
 * The user's check-in state: id of the attendance record, the day reached, its status, the amount
 * received, and the deposit still pending.
 */
data class UserAttendanceGift(
    @SerializedName("id")
    val id: Num?,
    @SerializedName("day")
    val day: Num?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("amount")
    val amount: Num?,
    @SerializedName("deposit")
    val deposit: Num?
)
