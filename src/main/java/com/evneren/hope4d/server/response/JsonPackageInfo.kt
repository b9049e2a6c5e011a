package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `get-package-info`.
 */
data class JsonPackageInfo(
    @lt2("data")
    val data: GetPackageInfoCover?
)
