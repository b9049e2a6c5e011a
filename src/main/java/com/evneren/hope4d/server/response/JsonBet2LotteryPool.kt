package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of `retrieve-lottery-pool-list`.
 */
data class JsonBet2LotteryPool(
    @SerializedName("data")
    val data: Bet2LotteryPoolCover?
)
