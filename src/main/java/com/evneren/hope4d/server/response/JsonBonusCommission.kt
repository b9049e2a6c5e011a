package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `get-bonus-commission`.
 */
data class JsonBonusCommission(
    @lt2("data")
    val data: BonusCommissionCover?
)
