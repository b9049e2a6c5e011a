package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `get-cms-data`.
 */
data class JsonCmsData(
    @lt2("data")
    val data: CmsDataCover?
)
