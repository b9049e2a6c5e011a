package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * One referred user (downline) as the referrer sees it. username is the custom name the referrer
 * gave, or the user's own username; totals are preformatted amounts.
 */
@Parcelize
data class UserList(
    @lt2("user_id")
    val userId: String?,
    @lt2("username")
    val username: String?,
    @lt2("last_login")
    val lastLogin: String?,
    @lt2("last_deposit_date")
    val lastDepositDate: String?,
    @lt2("total_turnover")
    val totalTurnover: String?,
    @lt2("total_turnover_username")
    val totalTurnoverUsername: String?
) : Parcelable
