package com.evneren.hope4d.server.response

import com.evneren.hope4d.common.model.Num
import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `get-daily-check-in`: the title, the gift calendar and the user's current check-in day.
 */
data class JsonDailyCheckIn(
    @lt2("data")
    val data: DailyCheckInCover?
)

data class DailyCheckInCover(
    @lt2("title_message")
    val titleMessage: String?,
    @lt2("user_attendance_gifts")
    val userAttendanceGifts: UserAttendanceGift?,
    @lt2("attendance_gift")
    val attendanceGift: ArrayList<AttendanceGift?>?,
    @lt2("tnc_url")
    val tncUrl: String? = null
)

/**
 * The user's check-in state: id of the attendance record, the day reached, its status, the amount
 * received, and the deposit still pending.
 */
data class UserAttendanceGift(
    @lt2("id")
    val id: Num?,
    @lt2("day")
    val day: Num?,
    @lt2("status")
    val status: String?,
    @lt2("amount")
    val amount: Num?,
    @lt2("deposit")
    val deposit: Num?
)
