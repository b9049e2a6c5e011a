package com.evneren.errortracker

import com.google.gson.annotations.SerializedName

/**
 * One error the tracker keeps in preferences (`error_log_list`) until `log.php` has taken it: the
 * app it came from, the message and stack trace, and when it happened. Two entries with the same
 * fields are the same entry (a sent one is removed by equality).
 */
data class ErrorLog(
    @SerializedName("package_id") val packageId: String,
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("credential") val credential: String,
    @SerializedName("error_message") val errorMessage: String,
    @SerializedName("stack_trace") val stackTrace: String,
    @SerializedName("created_at") val createdAt: String
)
