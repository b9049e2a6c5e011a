package com.evneren.hope4d.server.remote_config

import com.google.gson.annotations.SerializedName

/**
 * Where the error tracker sends its logs: the endpoint (its `log.php` is posted to) and the
 * credential sent with each log.
 */
data class ErrorLog(
    @SerializedName("endpoint")
    val endpoint: String?,
    @SerializedName("credential")
    val credential: String?
)
