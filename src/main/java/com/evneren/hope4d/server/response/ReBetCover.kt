package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * What `rebuy-bet` returns to fill the Bet One screen again: the rounds and the game codes of the
 * pools of the earlier order.
 */
@Parcelize
data class ReBetCover(
    @SerializedName("round_data")
    val roundData: ArrayList<RoundData?>?,
    @SerializedName("game_codes")
    val gameCodes: ArrayList<String?>?
) : Parcelable
