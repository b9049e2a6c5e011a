package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `get-profile`: the user, the user's bank accounts and the banks an account can be added
 * for.
 */
data class JsonProfile(
    @lt2("data")
    val data: ProfileCover?
)

data class ProfileCover(
    @lt2("user")
    val user: User?,
    @lt2("user_banks")
    val userBanks: ArrayList<WithdrawalBank?>?,
    @lt2("bank_options")
    val bankOptions: ArrayList<BankOption?>?
)
