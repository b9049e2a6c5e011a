package com.evneren.hope4d.server.response

import android.os.Parcelable
import com.evneren.hope4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * One round of a Bet One order: the number, its RV / Box / iBox choices, the amounts and the
 * round's subtotal. id is set by the server once the round is stored.
 */
@Parcelize
data class RoundData(
    @SerializedName("number")
    val number: String?,
    @SerializedName("rv")
    val rv: Boolean?,
    @SerializedName("box")
    val box: Boolean?,
    @SerializedName("ibox")
    val ibox: Boolean?,
    @SerializedName("bet_type")
    val betType: BetType?,
    @SerializedName("sub_total")
    val subTotal: Num?,
    @SerializedName("id")
    val id: String?
) : Parcelable
