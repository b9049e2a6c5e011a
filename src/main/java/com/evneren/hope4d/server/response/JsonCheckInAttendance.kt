package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `check-in-attendance`.
 */
data class JsonCheckInAttendance(
    @lt2("data")
    val data: CheckInAttendanceCover?
)
