package com.evneren.hope4d.server.response

import com.evneren.hope4d.common.model.Num
import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `get-deposit-master-data`: the company banks for a bank transfer, the payment gateways,
 * the amount limits and which of the two methods is allowed.
 */
data class JsonDepositMasterData(
    @lt2("data")
    val data: DepositMasterDataCover?
)

data class DepositMasterDataCover(
    @lt2("banks")
    val banks: ArrayList<Bank>?,
    @lt2("payment_gateway_list")
    val paymentGatewayList: ArrayList<PaymentGateway>?,
    @lt2("filter_min_max")
    val filterMinMax: FilterMinMax?,
    @lt2("allow_bank_transfer")
    val allowBankTransfer: Boolean?,
    @lt2("allow_payment_gateway")
    val allowPaymentGateway: Boolean?
)

data class FilterMinMax(
    @lt2("min_amount")
    val minAmount: Num?,
    @lt2("max_amount")
    val maxAmount: Num?
)
