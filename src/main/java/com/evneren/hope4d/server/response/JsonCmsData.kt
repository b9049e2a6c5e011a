package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of `get-cms-data`.
 */
data class JsonCmsData(
    @SerializedName("data")
    val data: CmsDataCover?
)
