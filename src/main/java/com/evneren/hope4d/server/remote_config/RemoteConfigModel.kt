package com.evneren.hope4d.server.remote_config

import com.google.gson.annotations.SerializedName

/**
 * The app's startup configuration read from the remote-config service.
 */
data class RemoteConfigModel(
    @SerializedName("error_log")
    val errorLog: ErrorLog?
)
