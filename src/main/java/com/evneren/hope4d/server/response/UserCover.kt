package com.evneren.hope4d.server.response

import android.os.Parcelable
import com.evneren.hope4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * The session of a logged-in user: the access token sent back as the Authorization header, the
 * username, currency and wallet balance. selectPackageFlag is true while the user must still choose
 * a package. balance is refreshed in place from the wallet balance reply.
 */
@Parcelize
data class UserCover(
    @lt2("access_token")
    val accessToken: String?,
    @lt2("username")
    val username: String?,
    @lt2("currency")
    val currency: String?,
    @lt2("balance")
    var balance: Num?,
    @lt2("select_package_flag")
    val selectPackageFlag: Boolean?
) : Parcelable
