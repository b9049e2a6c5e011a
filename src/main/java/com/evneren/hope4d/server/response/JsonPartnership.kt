package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `get-partnership`.
 */
data class JsonPartnership(
    @lt2("data")
    val data: PartnershipCover?
)
