package com.evneren.hope4d.server.response

import android.os.Parcelable
import com.evneren.hope4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * A payment gateway for deposits, with its amount limits and an HTML note (extraInfo).
 */
@Parcelize
data class PaymentGateway(
    @lt2("gateway_code")
    val gatewayCode: String?,
    @lt2("name")
    val name: String?,
    @lt2("min_amount")
    val minAmount: Num?,
    @lt2("max_amount")
    val maxAmount: Num?,
    @lt2("extra_info")
    val extraInfo: String?
) : Parcelable
