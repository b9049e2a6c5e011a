package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * A package of a rank with its payout table. Each table row lists Big, Small and A in that order.
 * providerImageDrawableIdList is filled by the app from the id, not sent by the server.
 */
@Parcelize
data class Package(
    @lt2("id")
    val id: String?,
    @lt2("name")
    val name: String?,
    @lt2("first_position")
    val firstPosition: ArrayList<String>?,
    @lt2("second_position")
    val secondPosition: ArrayList<String>?,
    @lt2("third_position")
    val thirdPosition: ArrayList<String>?,
    @lt2("special")
    val special: ArrayList<String>?,
    @lt2("consolation")
    val consolation: ArrayList<String>?,
    @lt2("rebate")
    val rebate: ArrayList<String>?,
    @lt2("downline_one")
    val downlineOne: ArrayList<String>?,
    @lt2("downline_two")
    val downlineTwo: ArrayList<String>?,
    var providerImageDrawableIdList: ArrayList<Int>? = null
) : Parcelable
