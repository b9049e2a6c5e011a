package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * The profile of the logged-in user. packageName is the name of the user's package (rank); dob is
 * "yyyy-MM-dd" and gender "m" or "f".
 */
@Parcelize
data class User(
    @SerializedName("id")
    val id: String?,
    @SerializedName("username")
    val username: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("mobile")
    val mobile: String?,
    @SerializedName("dob")
    val dob: String?,
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("package_name")
    val packageName: String?
) : Parcelable
