package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `get-maintenance-info`: whether the server is closed, and the text of the closed screen.
 */
data class JsonMaintenance(
    @lt2("data")
    val data: MaintenanceCover?
)

data class MaintenanceCover(
    @lt2("closed")
    val closed: Boolean?,
    @lt2("title")
    val title: String?,
    @lt2("message")
    val message: String?,
    @lt2("reopen_at")
    val reopenAt: String?
)
