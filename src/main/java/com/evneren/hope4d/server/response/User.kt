package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * The profile of the logged-in user. packageName is the name of the user's package (rank); dob is
 * "yyyy-MM-dd" and gender "m" or "f".
 */
@Parcelize
data class User(
    @lt2("id")
    val id: String?,
    @lt2("username")
    val username: String?,
    @lt2("name")
    val name: String?,
    @lt2("nickname")
    val nickname: String?,
    @lt2("email")
    val email: String?,
    @lt2("mobile")
    val mobile: String?,
    @lt2("dob")
    val dob: String?,
    @lt2("gender")
    val gender: String?,
    @lt2("address")
    val address: String?,
    @lt2("currency")
    val currency: String?,
    @lt2("package_name")
    val packageName: String?
) : Parcelable
