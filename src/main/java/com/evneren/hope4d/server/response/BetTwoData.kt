package com.evneren.hope4d.server.response

import android.os.Parcelable
import com.evneren.hope4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * A placed Bet Two / Bet Three order (the receipt). customRoundData is the bet text as typed;
 * dates are epoch seconds.
 */
@Parcelize
data class BetTwoData(
    @lt2("bet_amount")
    val betAmount: Num?,
    @lt2("api_bet_amount")
    val apiBetAmount: Num?,
    @lt2("id")
    val stringId: String?,
    @lt2("order_id")
    val orderId: String?,
    @lt2("status")
    val status: String?,
    @lt2("bet_date_timestamp")
    val betDateTimeFormat: Long?,
    @lt2("created_at_timestamp")
    val createdAtTimestamp: Long?,
    @lt2("user_id")
    val userId: String?,
    @lt2("jackpot_bet_data")
    val jackpotBetData: String?,
    @lt2("custom_round_data")
    val customRoundData: String?
) : Parcelable
