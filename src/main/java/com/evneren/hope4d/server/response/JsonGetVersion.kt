package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `get-app-link`.
 */
data class JsonGetVersion(
    @lt2("data")
    val data: AppVersionCover?
)
