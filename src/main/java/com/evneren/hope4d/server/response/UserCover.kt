package com.evneren.hope4d.server.response

import android.os.Parcelable
import com.evneren.hope4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * The session of a logged-in user: the access token sent back as the Authorization header, the
 * username, currency and wallet balance. selectPackageFlag is true while the user must still choose
 * a package. balance is refreshed in place from the wallet balance reply.
 */
@Parcelize
data class UserCover(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("username")
    val username: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("balance")
    var balance: Num?,
    @SerializedName("select_package_flag")
    val selectPackageFlag: Boolean?
) : Parcelable
