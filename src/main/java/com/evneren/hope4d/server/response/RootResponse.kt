package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of the calls that only report their outcome (transfer, withdraw, bank deposit, add or
 * remove a bank, update profile or package, passwords, OTP, ...): the message to show.
 */
data class RootResponse(
    @SerializedName("message")
    val message: String?
)
