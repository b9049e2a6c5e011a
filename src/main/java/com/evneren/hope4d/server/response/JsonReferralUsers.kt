package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `get-referral-users`.
 */
data class JsonReferralUsers(
    @lt2("data")
    val data: ArrayList<UserList>?
)
