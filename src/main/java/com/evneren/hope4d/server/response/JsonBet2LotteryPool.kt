package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `retrieve-lottery-pool-list`.
 */
data class JsonBet2LotteryPool(
    @lt2("data")
    val data: Bet2LotteryPoolCover?
)
