package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of `place-bet`.
 */
data class JsonBet(
    @SerializedName("data")
    val data: BetCover?
)
