package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * One referred user (downline) as the referrer sees it. username is the custom name the referrer
 * gave, or the user's own username; totals are preformatted amounts.
 */
@Parcelize
data class UserList(
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("username")
    val username: String?,
    @SerializedName("last_login")
    val lastLogin: String?,
    @SerializedName("last_deposit_date")
    val lastDepositDate: String?,
    @SerializedName("total_turnover")
    val totalTurnover: String?,
    @SerializedName("total_turnover_username")
    val totalTurnoverUsername: String?
) : Parcelable
