package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `place-bet-two`.
 */
data class JsonBetTwo(
    @lt2("data")
    val data: BetTwoData?
)
