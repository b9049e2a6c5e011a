package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of `check-in-attendance`.
 */
data class JsonCheckInAttendance(
    @SerializedName("data")
    val data: CheckInAttendanceCover?
)
