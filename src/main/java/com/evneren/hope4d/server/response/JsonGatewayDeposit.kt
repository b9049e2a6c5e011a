package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of `add-gateway-deposit`: the gateway page to open for paying; the deposit stays pending
 * until it is paid there.
 */
data class JsonGatewayDeposit(
    @SerializedName("message")
    val message: String?,
    @SerializedName("data")
    val data: GatewayDepositCover?
)

data class GatewayDepositCover(
    @SerializedName("id")
    val id: String?,
    @SerializedName("url")
    val url: String?
)
