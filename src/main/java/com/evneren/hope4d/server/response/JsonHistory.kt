package com.evneren.hope4d.server.response

import com.evneren.hope4d.common.model.Num
import com.google.gson.annotations.SerializedName

/**
 * Reply of `get-history`: one page of records and the number of the last page.
 */
data class JsonHistory(
    @SerializedName("data")
    val data: HistoryCover?
)

data class HistoryCover(
    @SerializedName("history")
    val history: HistoryPage?
)

data class HistoryPage(
    @SerializedName("current_page")
    val currentPage: Num?,
    @SerializedName("last_page")
    val lastPage: Num?,
    @SerializedName("data")
    val data: ArrayList<HistoryData>?
)
