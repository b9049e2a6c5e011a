package com.evneren.hope4d.server.response

import com.evneren.hope4d.common.model.Num
import com.google.gson.annotations.SerializedName

/**
 * Reply of `get-withdraw-master-data`: the user's bank accounts to withdraw to, the balance and
 * the amount limits.
 */
data class JsonWithdrawMasterData(
    @SerializedName("data")
    val data: WithdrawMasterDataCover?
)

data class WithdrawMasterDataCover(
    @SerializedName("banks")
    val banks: ArrayList<WithdrawalBank?>?,
    @SerializedName("balance")
    val balance: Num?,
    @SerializedName("min_amount")
    val minAmount: Num?,
    @SerializedName("max_amount")
    val maxAmount: Num?
)
