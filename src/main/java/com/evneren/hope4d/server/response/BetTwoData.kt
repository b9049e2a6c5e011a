package com.evneren.hope4d.server.response

import android.os.Parcelable
import com.evneren.hope4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * A placed Bet Two / Bet Three order (the receipt). customRoundData is the bet text as typed;
 * dates are epoch seconds.
 */
@Parcelize
data class BetTwoData(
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
    @SerializedName("created_at_timestamp")
    val createdAtTimestamp: Long?,
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("jackpot_bet_data")
    val jackpotBetData: String?,
    @SerializedName("custom_round_data")
    val customRoundData: String?
) : Parcelable
