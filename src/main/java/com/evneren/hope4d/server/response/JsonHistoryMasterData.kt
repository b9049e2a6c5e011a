package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of `get-history-master-data`: the history tabs.
 */
data class JsonHistoryMasterData(
    @SerializedName("data")
    val data: ArrayList<HistoryMasterDataCover>?
)
