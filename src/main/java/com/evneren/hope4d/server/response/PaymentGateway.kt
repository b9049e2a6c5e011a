package com.evneren.hope4d.server.response

import android.os.Parcelable
import com.evneren.hope4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * A payment gateway for deposits, with its amount limits and an HTML note (extraInfo).
 */
@Parcelize
data class PaymentGateway(
    @SerializedName("gateway_code")
    val gatewayCode: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("min_amount")
    val minAmount: Num?,
    @SerializedName("max_amount")
    val maxAmount: Num?,
    @SerializedName("extra_info")
    val extraInfo: String?
) : Parcelable
