package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * A package of a rank with its payout table. Each table row lists Big, Small and A in that order.
 * providerImageDrawableIdList is filled by the app from the id, not sent by the server.
 */
@Parcelize
data class Package(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("first_position")
    val firstPosition: ArrayList<String>?,
    @SerializedName("second_position")
    val secondPosition: ArrayList<String>?,
    @SerializedName("third_position")
    val thirdPosition: ArrayList<String>?,
    @SerializedName("special")
    val special: ArrayList<String>?,
    @SerializedName("consolation")
    val consolation: ArrayList<String>?,
    @SerializedName("rebate")
    val rebate: ArrayList<String>?,
    @SerializedName("downline_one")
    val downlineOne: ArrayList<String>?,
    @SerializedName("downline_two")
    val downlineTwo: ArrayList<String>?,
    var providerImageDrawableIdList: ArrayList<Int>? = null
) : Parcelable
