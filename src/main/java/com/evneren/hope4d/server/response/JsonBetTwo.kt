package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of `place-bet-two`.
 */
data class JsonBetTwo(
    @SerializedName("data")
    val data: BetTwoData?
)
