package com.evneren.hope4d.server.response

import android.os.Parcelable

import com.evneren.hope4d.common.model.Num

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as lt2

/**
 * Every field may be null, and nothing here parses them: createdAt stays a raw string and amount
 * stays a Num.
 */
@Parcelize
data class BonusCommission(
    @lt2("currency") val currency: String?,
    @lt2("transaction_type") val transactionType: String?,
    @lt2("transaction_id") val transactionId: String?,
    @lt2("amount") val amount: Num?,
    @lt2("created_at") val createdAt: String?,
    @lt2("status") val status: String?
) : Parcelable
