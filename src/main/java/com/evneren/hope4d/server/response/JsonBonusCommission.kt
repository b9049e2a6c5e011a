package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of `get-bonus-commission`.
 */
data class JsonBonusCommission(
    @SerializedName("data")
    val data: BonusCommissionCover?
)
