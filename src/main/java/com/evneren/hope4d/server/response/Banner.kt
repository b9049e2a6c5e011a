package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * All three fields are nullable and have no defaults when constructing.
 */
@Parcelize
data class Banner(
    @lt2("alt")
    val alt: String?,
    @lt2("desktop")
    val desktop: String?,
    @lt2("mobile")
    val mobile: String?
) : Parcelable
