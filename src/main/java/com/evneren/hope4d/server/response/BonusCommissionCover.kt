/*
 * Wraps the commission records payload found under the commission_records key of a response.
 */
package com.evneren.hope4d.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class BonusCommissionCover(
    @SerializedName("commission_records") val commissionRecords: CommissionRecords?
) : Parcelable
