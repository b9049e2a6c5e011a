package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of `get-profile`: the user, the user's bank accounts and the banks an account can be added
 * for.
 */
data class JsonProfile(
    @SerializedName("data")
    val data: ProfileCover?
)

data class ProfileCover(
    @SerializedName("user")
    val user: User?,
    @SerializedName("user_banks")
    val userBanks: ArrayList<WithdrawalBank?>?,
    @SerializedName("bank_options")
    val bankOptions: ArrayList<BankOption?>?
)
