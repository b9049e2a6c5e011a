package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `get-history-master-data`: the history tabs.
 */
data class JsonHistoryMasterData(
    @lt2("data")
    val data: ArrayList<HistoryMasterDataCover>?
)
