package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of `get-app-link`.
 */
data class JsonGetVersion(
    @SerializedName("data")
    val data: AppVersionCover?
)
