package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of `get-referral-users`.
 */
data class JsonReferralUsers(
    @SerializedName("data")
    val data: ArrayList<UserList>?
)
