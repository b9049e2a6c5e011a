package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `get-promotion-list`.
 */
data class JsonPromotion(
    @lt2("data")
    val data: ArrayList<Promotion>?
)
