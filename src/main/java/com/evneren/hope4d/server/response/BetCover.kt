package com.evneren.hope4d.server.response

import android.os.Parcelable
import com.evneren.hope4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * A placed Bet One order as the server returns it (the receipt). Dates are epoch seconds;
 * roundProviderList holds the game codes of the pools the rounds were placed on.
 */
@Parcelize
data class BetCover(
    @lt2("bet_amount")
    val betAmount: Num?,
    @lt2("api_bet_amount")
    val apiBetAmount: Num?,
    @lt2("id")
    val id: String?,
    @lt2("order_id")
    val orderId: String?,
    @lt2("status")
    val status: String?,
    @lt2("bet_date_timestamp")
    val betDateTimestamp: Long?,
    @lt2("created_timestamp")
    val createdTimestamp: Long?,
    @lt2("round_data")
    val roundData: ArrayList<RoundData?>?,
    @lt2("user_id")
    val userId: String?,
    @lt2("round_provider_list")
    val roundProviderList: ArrayList<String?>?,
    @lt2("jackpot_bet_data")
    val jackpotBetData: String?,
    @lt2("custom_round_data")
    val customRoundData: String?
) : Parcelable
