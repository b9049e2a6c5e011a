package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of `get-home-data`.
 */
data class JsonHome(
    @SerializedName("data")
    val data: HomeDataCover?
)
