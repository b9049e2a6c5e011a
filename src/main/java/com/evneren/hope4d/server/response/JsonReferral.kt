package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `get-referral`: the user's referral code and the link that registers under it.
 */
data class JsonReferral(
    @lt2("data")
    val data: ReferralCover?
)

data class ReferralCover(
    @lt2("referral_code")
    val referralCode: String?,
    @lt2("referral_link")
    val referralLink: String?
) {
    /** The link under the name the referral screen reads it by. */
    val referrerLink: String? get() = referralLink
}
