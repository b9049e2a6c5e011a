/*
 * Gson wraps the wallet balance reply; data holds the balance and its currency code.
 */
package com.evneren.hope4d.server.response

import com.evneren.hope4d.common.model.Num
import com.google.gson.annotations.SerializedName

/**
 * Reply of `get-wallet-balance`.
 */
data class JsonWalletBalance(
    @SerializedName("data")
    val data: WalletBalanceCover?
)

/**
 * Either field is null when the JSON leaves it out.
 */
data class WalletBalanceCover(
    @SerializedName("balance")
    val balance: Num?,
    @SerializedName("currency")
    val currency: String?
)
