package com.evneren.hope4d.server.response

import com.evneren.hope4d.common.model.Num
import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `check-order`: the total of the order asked for.
 */
data class JsonCheckOrder(
    @lt2("data")
    val data: CheckOrderCover?
)

data class CheckOrderCover(
    @lt2("order_id")
    val orderId: String?,
    @lt2("double_amount")
    val doubleAmount: Num?
)
