package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of `get-package-info`.
 */
data class JsonPackageInfo(
    @SerializedName("data")
    val data: GetPackageInfoCover?
)
