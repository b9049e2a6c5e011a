package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `cancel-bet`.
 */
data class JsonCancelBet(
    @lt2("data")
    val data: CancelBetCover?
)
