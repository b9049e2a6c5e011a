package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `get-home-data`.
 */
data class JsonHome(
    @lt2("data")
    val data: HomeDataCover?
)
