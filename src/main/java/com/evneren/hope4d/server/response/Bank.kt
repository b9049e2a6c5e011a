package com.evneren.hope4d.server.response

import android.os.Parcelable
import com.evneren.hope4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * Every field is nullable, so absent values arrive as null. isExpand is the only mutable field and
 * has no annotation; it is parcelled and counts in equals and hashCode.
 */
@Parcelize
data class Bank(
    @lt2("bank_acc_no")
    val bankAccNo: String?,
    @lt2("bank_holder_name")
    val bankHolderName: String?,
    @lt2("created_at")
    val createdAt: String?,
    @lt2("currency")
    val currency: String?,
    @lt2("id")
    val id: String?,
    @lt2("max_amount")
    val maxAmount: Num?,
    @lt2("member_ranks")
    val memberRanks: String?,
    @lt2("min_amount")
    val minAmount: Num?,
    @lt2("name")
    val name: String?,
    @lt2("qr_code")
    val qrCode: String?,
    @lt2("status")
    val status: String?,
    @lt2("type")
    val type: String?,
    @lt2("updated_at")
    val updatedAt: String?,
    @lt2("uptime")
    val uptime: String?,
    @lt2("path")
    val path: String?,
    @lt2("bank_info")
    val bankInfo: String?,
    var isExpand: Boolean = false
) : Parcelable
