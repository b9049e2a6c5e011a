package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of `get-partnership`.
 */
data class JsonPartnership(
    @SerializedName("data")
    val data: PartnershipCover?
)
