package com.evneren.hope4d.server.body

import android.os.Parcelable
import com.evneren.hope4d.server.response.Pool
import com.evneren.hope4d.server.response.RoundData
import kotlinx.parcelize.Parcelize

/**
 * A Bet One order as built on the bet screen and confirmed on the next: the title and draw date
 * text, the rounds and the chosen pools, and the values `place-bet` is sent with (amount is the
 * total, multiplier the number of pools, numbers the rounds).
 */
@Parcelize
data class CustomPlaceBetParam(
    val title: String?,
    val round: String?,
    val roundData: ArrayList<RoundData>?,
    val pools: ArrayList<Pool>?,
    val amount: Double?,
    val multiplier: Int?,
    val numberCount: Int?,
    val lotteryType: String?,
    val numbers: ArrayList<RoundData>?
) : Parcelable
