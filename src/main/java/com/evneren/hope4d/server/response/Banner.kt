/*
 * Holds a banner's alt text with separate desktop and mobile values, decoded by Gson and
 * Parcelable.
 */
package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class Banner(
    @SerializedName("alt")
    val alt: String?,
    @SerializedName("desktop")
    val desktop: String?,
    @SerializedName("mobile")
    val mobile: String?
) : Parcelable
