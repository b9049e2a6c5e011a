package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of `get-referral`: the user's referral code and the link that registers under it.
 */
data class JsonReferral(
    @SerializedName("data")
    val data: ReferralCover?
)

data class ReferralCover(
    @SerializedName("referral_code")
    val referralCode: String?,
    @SerializedName("referral_link")
    val referralLink: String?
)
