package com.evneren.hope4d.server.response

import com.evneren.hope4d.common.model.Num
import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `get-withdraw-master-data`: the user's bank accounts to withdraw to, the balance and
 * the amount limits.
 */
data class JsonWithdrawMasterData(
    @lt2("data")
    val data: WithdrawMasterDataCover?
)

data class WithdrawMasterDataCover(
    @lt2("banks")
    val banks: ArrayList<WithdrawalBank?>?,
    @lt2("balance")
    val balance: Num?,
    @lt2("min_amount")
    val minAmount: Num?,
    @lt2("max_amount")
    val maxAmount: Num?
)
