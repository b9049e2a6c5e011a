package com.evneren.hope4d.server.remote_config

import com.google.gson.annotations.SerializedName as lt2

/**
 * Where the error tracker sends its logs: the endpoint (its `log.php` is posted to) and the
 * credential sent with each log.
 */
data class ErrorLog(
    @lt2("endpoint")
    val endpoint: String?,
    @lt2("credential")
    val credential: String?
)
