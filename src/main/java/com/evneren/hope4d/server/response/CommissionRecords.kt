package com.evneren.hope4d.server.response

import android.os.Parcelable
import com.evneren.hope4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * One page of bonus commission records, with the page links.
 */
@Parcelize
data class CommissionRecords(
    @SerializedName("current_page")
    val currentPage: Num?,
    @SerializedName("last_page")
    val lastPage: Num?,
    @SerializedName("data")
    val data: ArrayList<BonusCommission?>?,
    @SerializedName("links")
    val links: ArrayList<Link?>?
) : Parcelable
