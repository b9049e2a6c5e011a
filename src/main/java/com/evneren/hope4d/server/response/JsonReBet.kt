package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of `rebuy-bet`.
 */
data class JsonReBet(
    @SerializedName("data")
    val data: ReBetCover?
)
