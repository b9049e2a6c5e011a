package com.evneren.hope4d.server.remote_config

import com.google.gson.annotations.SerializedName as lt2

/**
 * The app's startup configuration read from the remote-config service.
 */
data class RemoteConfigModel(
    @lt2("error_log")
    val errorLog: ErrorLog?
)
