package com.evneren.errortracker

import com.google.gson.annotations.SerializedName

/**
 * The reply of the error tracker's `log.php`: a status code and a message.
 */
data class RootResponse(
    @SerializedName("code") val code: Int?,
    @SerializedName("message") val message: String?
)
