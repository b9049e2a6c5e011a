package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `rebuy-bet`.
 */
data class JsonReBet(
    @lt2("data")
    val data: ReBetCover?
)
