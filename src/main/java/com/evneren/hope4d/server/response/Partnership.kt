package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * A partner shown in the partnerships popup; a tap opens linkUrl.
 */
@Parcelize
data class Partnership(
    @SerializedName("name")
    val name: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("link_url")
    val linkUrl: String?
) : Parcelable
