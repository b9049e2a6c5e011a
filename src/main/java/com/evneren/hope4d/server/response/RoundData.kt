package com.evneren.hope4d.server.response

import android.os.Parcelable
import com.evneren.hope4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * One round of a Bet One order: the number, its RV / Box / iBox choices, the amounts and the
 * round's subtotal. id is set by the server once the round is stored.
 */
@Parcelize
data class RoundData(
    @lt2("number")
    val number: String?,
    @lt2("rv")
    val rv: Boolean?,
    @lt2("box")
    val box: Boolean?,
    @lt2("ibox")
    val ibox: Boolean?,
    @lt2("bet_type")
    val betType: BetType?,
    @lt2("sub_total")
    val subTotal: Num?,
    @lt2("id")
    val id: String?
) : Parcelable
