package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of `get-promotion-list`.
 */
data class JsonPromotion(
    @SerializedName("data")
    val data: ArrayList<Promotion>?
)
