package com.evneren.hope4d.server.response

import android.os.Parcelable
import com.evneren.hope4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * One page of bonus commission records, with the page links.
 */
@Parcelize
data class CommissionRecords(
    @lt2("current_page")
    val currentPage: Num?,
    @lt2("last_page")
    val lastPage: Num?,
    @lt2("data")
    val data: ArrayList<BonusCommission?>?,
    @lt2("links")
    val links: ArrayList<Link?>?
) : Parcelable
