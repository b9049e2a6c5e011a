/*
 * Holds one bank entry that Gson decodes from a server response, with each JSON key mapped to a
 * property through its SerializedName annotation; Parcelize lets the object travel inside an
 * Android Parcel.
 */
package com.evneren.hope4d.server.response

import android.os.Parcelable
import com.evneren.hope4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Every server field is nullable, so an absent key decodes as null; isExpand has no annotation, so
 * Gson reads it under its own name, it stays false when missing, and Parcelize writes it along
 * with the rest.
 */
@Parcelize
data class Bank(
    @SerializedName("bank_acc_no")
    val bankAccNo: String?,
    @SerializedName("bank_holder_name")
    val bankHolderName: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("max_amount")
    val maxAmount: Num?,
    @SerializedName("member_ranks")
    val memberRanks: String?,
    @SerializedName("min_amount")
    val minAmount: Num?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("qr_code")
    val qrCode: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("uptime")
    val uptime: String?,
    @SerializedName("path")
    val path: String?,
    @SerializedName("bank_info")
    val bankInfo: String?,
    var isExpand: Boolean = false
) : Parcelable
