package com.evneren.hope4d.server.response

import com.evneren.hope4d.common.model.Num
import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `get-history`: one page of records and the number of the last page.
 */
data class JsonHistory(
    @lt2("data")
    val data: HistoryCover?
)

data class HistoryCover(
    @lt2("history")
    val history: HistoryPage?
)

data class HistoryPage(
    @lt2("current_page")
    val currentPage: Num?,
    @lt2("last_page")
    val lastPage: Num?,
    @lt2("data")
    val data: ArrayList<HistoryData>?
)
