package com.evneren.hope4d.server.response

import android.os.Parcelable
import com.evneren.hope4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * A placed Bet One order as the server returns it (the receipt). Dates are epoch seconds;
 * roundProviderList holds the game codes of the pools the rounds were placed on.
 */
@Parcelize
data class BetCover(
    @SerializedName("bet_amount")
    val betAmount: Num?,
    @SerializedName("api_bet_amount")
    val apiBetAmount: Num?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("order_id")
    val orderId: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("bet_date_timestamp")
    val betDateTimestamp: Long?,
    @SerializedName("created_timestamp")
    val createdTimestamp: Long?,
    @SerializedName("round_data")
    val roundData: ArrayList<RoundData?>?,
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("round_provider_list")
    val roundProviderList: ArrayList<String?>?,
    @SerializedName("jackpot_bet_data")
    val jackpotBetData: String?,
    @SerializedName("custom_round_data")
    val customRoundData: String?
) : Parcelable
