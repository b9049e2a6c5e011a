package com.evneren.hope4d.server.response

import com.evneren.hope4d.common.model.Num
import com.google.gson.annotations.SerializedName

/**
 * Reply of `check-order`: the total of the order asked for.
 */
data class JsonCheckOrder(
    @SerializedName("data")
    val data: CheckOrderCover?
)

data class CheckOrderCover(
    @SerializedName("order_id")
    val orderId: String?,
    @SerializedName("double_amount")
    val doubleAmount: Num?
)
