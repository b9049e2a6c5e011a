package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `get-bet-master-data`.
 */
data class JsonBetOneMasterData(
    @lt2("data")
    val data: BetOneMasterDataCover?
)
