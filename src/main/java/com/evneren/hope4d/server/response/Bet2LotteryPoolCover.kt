/*
 * Holds a 3pm pool flag and a LotteryPool list decoded by Gson; the list and each element may be
 * null.
 */
package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class Bet2LotteryPoolCover(
    @SerializedName("has_3pm_pool")
    val has3pmPool: Boolean?,
    @SerializedName("lottery_pool_list")
    val lotteryPoolList: ArrayList<LotteryPool?>?
) : Parcelable
