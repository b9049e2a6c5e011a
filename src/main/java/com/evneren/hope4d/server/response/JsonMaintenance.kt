package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of `get-maintenance-info`: whether the server is closed, and the text of the closed screen.
 */
data class JsonMaintenance(
    @SerializedName("data")
    val data: MaintenanceCover?
)

data class MaintenanceCover(
    @SerializedName("closed")
    val closed: Boolean?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("reopen_at")
    val reopenAt: String?
)
