package com.evneren.hope4d.server.response

import com.evneren.hope4d.common.model.Num
import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `get-wallet-balance`.
 */
data class JsonWalletBalance(
    @lt2("data")
    val data: WalletBalanceCover?
)

data class WalletBalanceCover(
    @lt2("balance")
    val balance: Num?,
    @lt2("currency")
    val currency: String?
)
