/*
 * Describes one commission transaction record, which Gson fills from the JSON keys named in the
 * annotations.
 */
package com.evneren.hope4d.server.response

import android.os.Parcelable

import com.evneren.hope4d.common.model.Num

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * Each field is nullable, since any key may be missing from the response.
 */
@Parcelize
data class BonusCommission(
    @SerializedName("currency") val currency: String?,
    @SerializedName("transaction_type") val transactionType: String?,
    @SerializedName("transaction_id") val transactionId: String?,
    @SerializedName("amount") val amount: Num?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("status") val status: String?
) : Parcelable
