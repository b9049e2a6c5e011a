package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `add-gateway-deposit`: the gateway page to open for paying; the deposit stays pending
 * until it is paid there.
 */
data class JsonGatewayDeposit(
    @lt2("message")
    val message: String?,
    @lt2("data")
    val data: GatewayDepositCover?
)

data class GatewayDepositCover(
    @lt2("id")
    val id: String?,
    @lt2("url")
    val url: String?
)
