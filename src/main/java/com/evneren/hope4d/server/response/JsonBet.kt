package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `place-bet`.
 */
data class JsonBet(
    @lt2("data")
    val data: BetCover?
)
