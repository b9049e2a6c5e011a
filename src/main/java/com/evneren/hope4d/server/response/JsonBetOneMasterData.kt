package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of `get-bet-master-data`.
 */
data class JsonBetOneMasterData(
    @SerializedName("data")
    val data: BetOneMasterDataCover?
)
