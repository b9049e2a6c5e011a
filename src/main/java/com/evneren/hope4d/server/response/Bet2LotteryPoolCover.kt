package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * has3pmPool may be null, distinct from false; the list and its items may be null.
 */
@Parcelize
data class Bet2LotteryPoolCover(
    @lt2("has_3pm_pool")
    val has3pmPool: Boolean?,
    @lt2("lottery_pool_list")
    val lotteryPoolList: ArrayList<LotteryPool?>?
) : Parcelable
