package com.evneren.hope4d.server.response

import com.evneren.hope4d.common.model.Num
import com.google.gson.annotations.SerializedName

/**
 * Reply of `get-deposit-master-data`: the company banks for a bank transfer, the payment gateways,
 * the amount limits and which of the two methods is allowed.
 */
data class JsonDepositMasterData(
    @SerializedName("data")
    val data: DepositMasterDataCover?
)

data class DepositMasterDataCover(
    @SerializedName("banks")
    val banks: ArrayList<Bank>?,
    @SerializedName("payment_gateway_list")
    val paymentGatewayList: ArrayList<PaymentGateway>?,
    @SerializedName("filter_min_max")
    val filterMinMax: FilterMinMax?,
    @SerializedName("allow_bank_transfer")
    val allowBankTransfer: Boolean?,
    @SerializedName("allow_payment_gateway")
    val allowPaymentGateway: Boolean?
)

data class FilterMinMax(
    @SerializedName("min_amount")
    val minAmount: Num?,
    @SerializedName("max_amount")
    val maxAmount: Num?
)
