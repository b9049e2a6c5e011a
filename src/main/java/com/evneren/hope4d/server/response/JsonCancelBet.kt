package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of `cancel-bet`.
 */
data class JsonCancelBet(
    @SerializedName("data")
    val data: CancelBetCover?
)
